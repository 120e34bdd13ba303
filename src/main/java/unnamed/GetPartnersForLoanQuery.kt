/*
 * Defines the getPartnersForLoan query, which takes a loan guid and fetches the loan's buyer
 * agent, seller agent and partner list as nested immutable classes. Each class has a companion
 * invoke that reads its fields from a ResponseReader through a private FIELDS array, and a
 * marshaller that writes the same fields back by the same indexes, so the two must change
 * together. Parsing starts at Data through responseFieldMapper and descends through Loan, the
 * agents, Partner, User and Company. Both agents reuse the LoanAgent fragment, which is read from
 * the agent's own reader after __typename. The guid variable flows from the constructor into
 * valueMap and the loan field's argument.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.LoanAgent
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
/**
 * guid is the only constructor value and fixes everything specific to an instance: variables,
 * equality, hash and toString all derive from it, while the document, name and operation id are
 * shared constants.
 */
class GetPartnersForLoanQuery(val guid: String) : Query<GetPartnersForLoanQuery.Data, GetPartnersForLoanQuery.Data, Operation.Variables>, OperationDefaults<GetPartnersForLoanQuery.Data, GetPartnersForLoanQuery.Data, Operation.Variables> {
    /**
     * Excluded from Java serialization. It is built from guid, so guid alone carries the query's
     * input.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A fresh map is built on each call, so a caller that mutates the result does not change
        // what later calls return.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The key "guid" is the name the loan field's argument map refers to.
            this["guid"] = this@GetPartnersForLoanQuery.guid
        }

        // The marshaller writes the same guid value to the request variables.
        override fun marshaller(): InputFieldMarshaller = GuidWriter(this@GetPartnersForLoanQuery)
    }

    /**
     * This fixed identifier stands for the query document when queries are sent by identifier. It
     * must be regenerated whenever QUERY_DOCUMENT changes, or the server would run a different
     * query.
     */
    override fun operationId(): String = "ec3d8678abe8c1ca414ec0a690fa22015c3bf1d1f2f69d72b3ce578fcde9bbc2"

    /**
     * QUERY_DOCUMENT is minified once, when the companion is initialized, so every call and every
     * instance returns the same string.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The same variables object is returned on every call. Its values read guid, which never
     * changes.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The returned name is shared by every instance of this query.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * A new mapper is created for each response. It reads only the fields declared in Data's
     * FIELDS.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<GetPartnersForLoanQuery.Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * The response type is the data type itself, so no wrapping is needed.
     */
    override fun wrapData(data: GetPartnersForLoanQuery.Data?): GetPartnersForLoanQuery.Data? = data

    /**
     * The request body is composed by the library. Whether the document text or only the operation
     * identifier is included depends on the two flags.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Equality and hashing use only guid, so two instances for the same loan are interchangeable
     * as cache or deduplication keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is GetPartnersForLoanQuery) {
            return this.guid == other.guid
        }
        return false
    }

    /**
     * Uses only guid's hash, which keeps the hash consistent with equals: equal queries always
     * produce equal hashes.
     */
    override fun hashCode(): Int {
        return guid.hashCode()
    }

    override fun toString(): String {
        return "GetPartnersForLoanQuery(guid=$guid)" }

    /**
     * Holds the buyer agent returned under buyer_agent, which is its own __typename plus the
     * LoanAgent fragment that carries all the agent's other selected fields.
     */
    class BuyerAgent(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * The fragment writes its fields into the same writer, flattened into this object rather
         * than nested under a key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(GetPartnersForLoanQuery.BuyerAgent.FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Two buyer agents are equal when their __typename and fragment wrappers match, and the
         * wrapper comparison falls through to LoanAgent's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is GetPartnersForLoanQuery.BuyerAgent) {
                return this.__typename == other.__typename && this.fragments == other.fragments
            }
            return false
        }

        /**
         * Folds the two hashes as 31 * h(__typename) + h(fragments), so hashes 2 and 5 give 67. It
         * uses the same two properties as equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Buyer_agent(__typename=$__typename, fragments=$fragments)" }

        /**
         * Groups the fragments spread into the agent selection. Here that is only loanAgent, which
         * is never null because the read below forces it non-null.
         */
        class Fragments(
                val loanAgent: LoanAgent
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(loanAgent.marshaller())
            }

            /**
             * Equality rests only on loanAgent, so the wrapper adds nothing beyond that one value.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other is GetPartnersForLoanQuery.BuyerAgent.Fragments) {
                    return this.loanAgent == other.loanAgent
                }
                return false
            }

            override fun hashCode(): Int {
                return loanAgent.hashCode()
            }

            override fun toString(): String {
                return "Fragments(loanAgent=$loanAgent)" }

            companion object {
                /**
                 * A fragment field is keyed by __typename because the object's type decides
                 * whether the fragment applies.
                 */
                private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Called from BuyerAgent.invoke right after __typename is read. The LoanAgent is
                 * built from the fragment reader that the callback receives.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment returns null when the object does not match the fragment's type
                    // condition. The !! then throws, so every agent must be a LoanPartner.
                    val loanAgent = reader.readFragment<LoanAgent>(FIELDS[0]) { fragmentReader -> LoanAgent(fragmentReader) }!!
                    return Fragments(loanAgent)
                }
            }
        }

        companion object {
            /**
             * Only index 0 is read and written. The fragment's fields are handled by Fragments,
             * not by this array.
             */
            private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Order matters. __typename is read first, then the fragment reads its own fields from
             * the same reader at the same level, not from a nested object.
             */
            operator fun invoke(reader: ResponseReader): BuyerAgent {
                // __typename is declared non-null in FIELDS[0], so the !! throws only if the
                // response leaves it out or sends null.
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return BuyerAgent(__typename, fragments)
            }
        }
    }

    /**
     * Mirrors BuyerAgent field for field, but it is a distinct class, so its equals rejects a
     * BuyerAgent even when the contents are identical.
     */
    class SellerAgent(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * The fragment's fields are merged into this object's output after __typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(GetPartnersForLoanQuery.SellerAgent.FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is GetPartnersForLoanQuery.SellerAgent) {
                return this.__typename == other.__typename && this.fragments == other.fragments
            }
            return false
        }

        /**
         * Uses the same 31-based fold as the buyer agent, so a buyer and a seller with equal
         * contents share a hash while still being unequal.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Seller_agent(__typename=$__typename, fragments=$fragments)" }

        /**
         * Wraps the seller's LoanAgent fragment. Reading and writing follow the buyer-side
         * Fragments exactly.
         */
        class Fragments(
                val loanAgent: LoanAgent
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(loanAgent.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other is GetPartnersForLoanQuery.SellerAgent.Fragments) {
                    return this.loanAgent == other.loanAgent
                }
                return false
            }

            override fun hashCode(): Int {
                return loanAgent.hashCode()
            }

            override fun toString(): String {
                return "Fragments(loanAgent=$loanAgent)" }

            companion object {
                /**
                 * This single fragment entry is identical to the buyer side's, so the seller
                 * object's type decides whether LoanAgent applies.
                 */
                private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Same contract as the buyer agent: a non-matching type throws here.
                    val loanAgent = reader.readFragment<LoanAgent>(FIELDS[0]) { fragmentReader -> LoanAgent(fragmentReader) }!!
                    return Fragments(loanAgent)
                }
            }
        }

        companion object {
            /**
             * Only FIELDS[0] is read or written here. Fragments handles the fragment through its
             * own array.
             */
            private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * __typename is read before the fragment, in the same object scope.
             */
            operator fun invoke(reader: ResponseReader): SellerAgent {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return SellerAgent(__typename, fragments)
            }
        }
    }

    /**
     * The innermost object of the selection is a user's company, and both its __typename and its
     * name are required.
     */
    class Company(
            val __typename: String,
            val name: String
    ) {
        /**
         * Writes FIELDS[0] and then FIELDS[1], the same indexes that invoke reads.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(GetPartnersForLoanQuery.Company.FIELDS[0], __typename)
            writer.writeString(GetPartnersForLoanQuery.Company.FIELDS[1], name)
        }

        /**
         * Compares both strings, so the same company name under a different __typename makes a
         * different Company.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is GetPartnersForLoanQuery.Company) {
                return this.__typename == other.__typename && this.name == other.name
            }
            return false
        }

        /**
         * Fold example: a __typename hash of 3 and a name hash of 4 give 31 * 3 + 4 = 97.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Company(__typename=$__typename, name=$name)" }

        companion object {
            private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("name", "name", null, false, null))

            operator fun invoke(reader: ResponseReader): Company {
                // __typename and name are non-null in the field definitions, so the !! only fails
                // on a response that breaks the schema.
                val __typename = reader.readString(FIELDS[0])!!
                val name = reader.readString(FIELDS[1])!!
                return Company(__typename, name)
            }
        }
    }

    /**
     * A partner's user, of which only __typename and the optional company are selected.
     */
    class User(
            val __typename: String,
            val company: Company?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(GetPartnersForLoanQuery.User.FIELDS[0], __typename)
            // A null company is written as an explicit null, which mirrors how it was read.
            writer.writeObject(GetPartnersForLoanQuery.User.FIELDS[1], company?.marshaller())
        }

        /**
         * A user with a null company equals only another user that also has a null company and the
         * same __typename.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is GetPartnersForLoanQuery.User) {
                return this.__typename == other.__typename && this.company == other.company
            }
            return false
        }

        /**
         * With no company the second term is 0, so a user whose __typename hashes to 10 gets 310.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + company.hashCode()
            return result
        }

        override fun toString(): String {
            return "User(__typename=$__typename, company=$company)" }

        companion object {
            private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("company", "company", null, true, null))

            /**
             * Reads and requires __typename first, then company, following the FIELDS order and
             * the user selection in the query document.
             */
            operator fun invoke(reader: ResponseReader): User {
                val __typename = reader.readString(FIELDS[0])!!
                // company is optional. readObject returns null when the server sends null, and no
                // Company is built in that case.
                val company = reader.readObject<Company>(FIELDS[1]) { companyReader -> Company(companyReader) }
                return User(__typename, company)
            }
        }
    }

    /**
     * One entry of the loan's partner list. __typename, id and guid are required, while the
     * contact strings and user may be null, matching the nullable flags in FIELDS.
     */
    class Partner(
            val __typename: String,
            val id: String,
            val guid: String,
            val full_name: String?,
            val profile_img_url: String?,
            val phone: String?,
            val unformatted_phone: String?,
            val unformatted_office_phone: String?,
            val email: String?,
            val user: User?
    ) {
        /**
         * The write order follows FIELDS, with the two ID fields going through the custom scalar
         * path.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(GetPartnersForLoanQuery.Partner.FIELDS[0], __typename)
            // id and guid are declared as the custom scalar ID. They need the CustomTypeField cast
            // so the scalar adapters convert them. Reading them as plain strings would bypass
            // those adapters.
            writer.writeCustom(GetPartnersForLoanQuery.Partner.FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(GetPartnersForLoanQuery.Partner.FIELDS[2] as ResponseField.CustomTypeField, guid)
            // Indexes 3 through 8 hold the nullable contact strings, written in the same order
            // that invoke reads them.
            writer.writeString(GetPartnersForLoanQuery.Partner.FIELDS[3], full_name)
            writer.writeString(GetPartnersForLoanQuery.Partner.FIELDS[4], profile_img_url)
            writer.writeString(GetPartnersForLoanQuery.Partner.FIELDS[5], phone)
            writer.writeString(GetPartnersForLoanQuery.Partner.FIELDS[6], unformatted_phone)
            writer.writeString(GetPartnersForLoanQuery.Partner.FIELDS[7], unformatted_office_phone)
            writer.writeString(GetPartnersForLoanQuery.Partner.FIELDS[8], email)
            // When user is null, the safe call passes a null marshaller, so no User marshaller is
            // created.
            writer.writeObject(GetPartnersForLoanQuery.Partner.FIELDS[9], user?.marshaller())
        }

        /**
         * Compares all ten properties, so two partners with the same id and guid but a different
         * email are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is GetPartnersForLoanQuery.Partner) {
                return this.__typename == other.__typename && this.id == other.id && this.guid == other.guid && this.full_name == other.full_name && this.profile_img_url == other.profile_img_url && this.phone == other.phone && this.unformatted_phone == other.unformatted_phone && this.unformatted_office_phone == other.unformatted_office_phone && this.email == other.email && this.user == other.user
            }
            return false
        }

        /**
         * Applies result = 31 * result + h to each property in declaration order. With just three
         * hashes 1, 2 and 3 the steps would give 1, 33 and 1026.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + guid.hashCode()
            // Kotlin's hashCode on a null reference returns 0, so the nullable fields need no
            // explicit check.
            result = 31 * result + full_name.hashCode()
            result = 31 * result + profile_img_url.hashCode()
            result = 31 * result + phone.hashCode()
            result = 31 * result + unformatted_phone.hashCode()
            result = 31 * result + unformatted_office_phone.hashCode()
            result = 31 * result + email.hashCode()
            result = 31 * result + user.hashCode()
            return result
        }

        override fun toString(): String {
            return "Partner(__typename=$__typename, id=$id, guid=$guid, full_name=$full_name, profile_img_url=$profile_img_url, phone=$phone, unformatted_phone=$unformatted_phone, unformatted_office_phone=$unformatted_office_phone, email=$email, user=$user)" }

        companion object {
            /**
             * Indexes 0 through 9 are shared by invoke and marshaller. Inserting or reordering a
             * field means updating both, plus the query document.
             */
            private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    ResponseField.forString("full_name", "full_name", null, true, null),
                    ResponseField.forString("profile_img_url", "profile_img_url", null, true, null),
                    ResponseField.forString("phone", "phone", null, true, null),
                    ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                    ResponseField.forString("unformatted_office_phone", "unformatted_office_phone", null, true, null),
                    ResponseField.forString("email", "email", null, true, null),
                    ResponseField.forObject("user", "user", null, true, null))

            /**
             * Reads FIELDS in index order from 0 to 9, matching the field order of the partners
             * selection in the query document.
             */
            operator fun invoke(reader: ResponseReader): Partner {
                val __typename = reader.readString(FIELDS[0])!!
                // id and guid are non-null in the schema, so a missing value throws here instead
                // of producing a partial Partner.
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
                // The contact strings use no !!, so a null or absent value becomes a null property
                // instead of an error.
                val full_name = reader.readString(FIELDS[3])
                val profile_img_url = reader.readString(FIELDS[4])
                val phone = reader.readString(FIELDS[5])
                val unformatted_phone = reader.readString(FIELDS[6])
                val unformatted_office_phone = reader.readString(FIELDS[7])
                val email = reader.readString(FIELDS[8])
                // user is optional and is built only when present.
                val user = reader.readObject<User>(FIELDS[9]) { userReader -> User(userReader) }
                return Partner(__typename, id, guid, full_name, profile_img_url, phone, unformatted_phone, unformatted_office_phone, email, user)
            }
        }
    }

    /**
     * The loan selected by guid: its two optional agents and an optional partner list whose
     * entries may themselves be null.
     */
    class Loan(
            val __typename: String,
            val buyer_agent: BuyerAgent?,
            val seller_agent: SellerAgent?,
            val partners: List<Partner?>?
    ) {
        /**
         * Null agents are written as explicit nulls.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(GetPartnersForLoanQuery.Loan.FIELDS[0], __typename)
            // A missing agent yields a null marshaller through the safe call rather than an empty
            // object.
            writer.writeObject(GetPartnersForLoanQuery.Loan.FIELDS[1], buyer_agent?.marshaller())
            writer.writeObject(GetPartnersForLoanQuery.Loan.FIELDS[2], seller_agent?.marshaller())
            // Null entries are written as null objects, so positions in the list are kept on a
            // round trip.
            writer.writeList(GetPartnersForLoanQuery.Loan.FIELDS[3], partners) { values, listItemWriter ->
                values?.forEach { it: Partner? -> listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        /**
         * partners uses list equality: the same length and equal entries at each position, nulls
         * included, and a null list only equals another null list.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is GetPartnersForLoanQuery.Loan) {
                return this.__typename == other.__typename && this.buyer_agent == other.buyer_agent && this.seller_agent == other.seller_agent && this.partners == other.partners
            }
            return false
        }

        /**
         * Each null property contributes 0, so a loan with only __typename hashes to 31 * 31 * 31
         * * h(__typename).
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + buyer_agent.hashCode()
            result = 31 * result + seller_agent.hashCode()
            result = 31 * result + partners.hashCode()
            return result
        }

        override fun toString(): String {
            return "Loan(__typename=$__typename, buyer_agent=$buyer_agent, seller_agent=$seller_agent, partners=$partners)" }

        companion object {
            private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("buyer_agent", "buyer_agent", null, true, null),
                    ResponseField.forObject("seller_agent", "seller_agent", null, true, null),
                    ResponseField.forList("partners", "partners", null, true, null))

            /**
             * Only __typename is required. Agents and partners may each be null without failing
             * the read.
             */
            operator fun invoke(reader: ResponseReader): Loan {
                val __typename = reader.readString(FIELDS[0])!!
                // Either agent may be absent for a loan, so both stay nullable instead of failing
                // the whole response.
                val buyer_agent = reader.readObject<BuyerAgent>(FIELDS[1]) { agentReader -> BuyerAgent(agentReader) }
                val seller_agent = reader.readObject<SellerAgent>(FIELDS[2]) { agentReader -> SellerAgent(agentReader) }
                // The list itself is null when partners is null. Individual entries may also be
                // null, which is why the element type is Partner?.
                val partners = reader.readList<Partner>(FIELDS[3]) { listItemReader ->
                    listItemReader.readObject<Partner> { partnerReader -> Partner(partnerReader) }
                }
                return Loan(__typename, buyer_agent, seller_agent, partners)
            }
        }
    }

    /**
     * This is the root of the response. loan is its only selected field.
     */
    class Data(val loan: Loan?) : Operation.Data {
        /**
         * Writes loan under its response key, passing a null marshaller when loan is null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(GetPartnersForLoanQuery.Data.FIELDS[0], loan?.marshaller())
        }

        /**
         * Equality depends only on loan, so two results with no loan are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is GetPartnersForLoanQuery.Data) {
                return this.loan == other.loan
            }
            return false
        }

        override fun hashCode(): Int {
            // A null loan hashes to 0, which keeps hashCode consistent with equals for empty
            // results.
            return loan?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(loan=$loan)" }

        companion object {
            /**
             * The argument map tells the reader that the "guid" argument of loan comes from the
             * variable named "guid". That name must match the key written in valueMap, or the
             * argument resolves to nothing.
             */
            private val FIELDS: Array<out ResponseField> = arrayOf(ResponseField.forObject("loan", "loan", mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "guid")), true, null))

            operator fun invoke(reader: ResponseReader): Data {
                // loan is nullable. An unknown guid yields Data with a null loan rather than an
                // error from this mapper.
                val loan = reader.readObject<Loan>(FIELDS[0]) { loanReader -> Loan(loanReader) }
                return Data(loan)
            }
        }
    }

    /**
     * Holds the constants shared by all instances: the operation name and the minified document.
     */
    companion object {
        /**
         * This name must equal the operation name in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            // Returns the same literal each time, and the enclosing object is created only once,
            // with the companion.
            override fun name(): String {
                return "getPartnersForLoan"
            }
        }

        /**
         * The text inside ${'$'} yields a literal dollar sign, so the document declares the
         * GraphQL variable $guid. trimMargin strips everything up to each leading bar, and the
         * minifier then collapses whitespace. The selection order here must match the FIELDS
         * arrays below, and the loanAgent fragment must stay in the same document because both
         * agent selections spread it.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """query getPartnersForLoan(${'$'}guid: ID!) {
  |  loan(guid: ${'$'}guid) {
  |    __typename
  |    buyer_agent {
  |      __typename
  |      ...loanAgent
  |    }
  |    seller_agent {
  |      __typename
  |      ...loanAgent
  |    }
  |    partners {
  |      __typename
  |      id
  |      guid
  |      full_name
  |      profile_img_url
  |      phone
  |      unformatted_phone
  |      unformatted_office_phone
  |      email
  |      user {
  |        __typename
  |        company {
  |          __typename
  |          name
  |        }
  |      }
  |    }
  |  }
  |}
  |fragment loanAgent on LoanPartner {
  |  __typename
  |  id
  |  full_name
  |  partner {
  |    __typename
  |    id
  |    guid
  |    full_name
  |    profile_img_url
  |    phone
  |    unformatted_phone
  |    unformatted_office_phone
  |    email
  |    user {
  |      __typename
  |      company {
  |        __typename
  |        name
  |      }
  |    }
  |  }
  |}""".trimMargin())
    }
}

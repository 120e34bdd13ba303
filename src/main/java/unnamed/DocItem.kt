/*
 * Defines an Apollo GraphQL query that asks, by one shared GUID, for a loan, a user loan
 * application or both, each with its newest verification order that passes the
 * with_report_ready_or_refreshed filter. The two Boolean variables gate the two root fields twice:
 * through @include directives in the query text and through matching boolean conditions on the
 * response fields. A root field whose flag is false therefore comes back null in Data. Parsing
 * starts in PaymentInfoMapper, which builds Data, then Loan or UserLoanApp, then their orders,
 * each of which reads a voaFields fragment. Every model's marshaller walks the same FIELDS arrays
 * in reverse, back into a response writer.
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
import app.fragments.VoaFields
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Fetches the latest ready verification order report of either a loan or a user loan application,
 * selected by the owner's GUID.
 */
class DocItem(
    isLoanApp: Boolean,
    isLoan: Boolean,
    ownerGuid: String
) : Query<DocItem.Data, DocItem.Data, Operation.Variables>, OperationDefaults<DocItem.Data, DocItem.Data, Operation.Variables> {

    /**
     * Returns the shared companion name, whose string matches the operation name written in
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns the document minified once in the companion. Depending on withQueryDocument, the
     * body composer may include this text or leave it out.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The identifier is a fixed string, the same for every instance whatever the variables.
     */
    override fun operationId(): String {
        return "22eb858bf775c860d831276eda44546928ee7c4c0bf9ede3f4ee36ca9d7b568a"
    }

    /**
     * Hands all body building to Apollo's composer, which reads the name, document, id and
     * variables back from this object. The scalar adapters are passed along so ownerGuid can be
     * encoded as the ID custom scalar.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Reads the three properties at call time instead of copying them. The LinkedHashMap keeps
        // the order isLoanApp, isLoan, ownerGuid, the same order LoanInputWriter writes them. For
        // example, DocItem(true, false, "g1") gives {isLoanApp=true, isLoan=false, ownerGuid=g1}.
        override fun valueMap(): Map<String, Any> {
            val __result: MutableMap<String, Any> = LinkedHashMap()
            __result["isLoanApp"] = this@DocItem.isLoanApp
            __result["isLoan"] = this@DocItem.isLoan
            __result["ownerGuid"] = this@DocItem.ownerGuid
            return __result
        }

        // Each call returns a new writer bound to this query.
        override fun marshaller(): InputFieldMarshaller {
            return LoanInputWriter(this@DocItem)
        }
    }

    /**
     * Returns the single variables object created with this query, not a new one per call.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Returns a fresh mapper on each call; the mapper holds no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return PaymentInfoMapper()
    }

    /**
     * Data is both the raw and the wrapped data type, so the value passes through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The three values are stored privately and exposed through the getter functions below.
     * equals, hashCode, toString and both variable writers read them.
     */
    private val isLoanApp: Boolean = isLoanApp

    private val isLoan: Boolean = isLoan

    private val ownerGuid: String = ownerGuid

    /**
     * These getters are what LoanInputWriter uses, since it sits outside the class and cannot
     * reach the private properties.
     */
    fun isLoanApp(): Boolean {
        return isLoanApp
    }

    fun isLoan(): Boolean {
        return isLoan
    }

    fun ownerGuid(): String {
        return ownerGuid
    }

    /**
     * Two queries are equal only when both flags and the GUID all match; this agrees with hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DocItem) {
            return false
        }
        if (this.isLoanApp != other.isLoanApp) {
            return false
        }
        if (this.isLoan != other.isLoan) {
            return false
        }
        if (this.ownerGuid != other.ownerGuid) {
            return false
        }
        return true
    }

    /**
     * Worked example: with isLoanApp=true, isLoan=false and ownerGuid "a", the steps give 1, then
     * 31*1+0=31, then 31*31+97=1058, where 97 is "a".hashCode().
     */
    override fun hashCode(): Int {
        var __result = if (isLoanApp) 1 else 0
        __result = 31 * __result + (if (isLoan) 1 else 0)
        __result = 31 * __result + ownerGuid.hashCode()
        return __result
    }

    /**
     * The printed label is the typealias name rather than DocItem.
     */
    override fun toString(): String {
        return "GetVerificationOrderReportJsonQuery(isLoanApp=$isLoanApp, isLoan=$isLoan, ownerGuid=$ownerGuid)"
    }

    /**
     * Both root fields are nullable. A field is null when its flag excluded it or when the server
     * returned null for it.
     */
    data class Data(
        val loan: Loan?,
        val user_loan_app: UserLoanApp?
    ) : Operation.Data {
        /**
         * Gives a camelCase view of the same value.
         */
        val userLoanApp: UserLoanApp? get() = user_loan_app

        /**
         * Writes the fields in FIELDS order. A missing child is written as an explicit null object
         * instead of being skipped.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], if (loan != null) loan.marshaller() else null)
                writer.writeObject(FIELDS[1], if (user_loan_app != null) user_loan_app.marshaller() else null)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("loan", "loan", mapOf(
                    "guid" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "ownerGuid"
                    )
                ), true, listOf(
                    ResponseField.Condition.booleanCondition("isLoan", false)
                )),
                ResponseField.forObject("user_loan_app", "user_loan_app", mapOf(
                    "guid" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "ownerGuid"
                    )
                ), true, listOf(
                    ResponseField.Condition.booleanCondition("isLoanApp", false)
                ))
            )

            /**
             * Reads loan first, then user_loan_app. A field whose condition is not met, or whose
             * value is null, reads as null without calling its lambda.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val loan = reader.readObject<Loan>(FIELDS[0]) { reader ->
                    Loan(reader)
                }
                val user_loan_app = reader.readObject<UserLoanApp>(FIELDS[1]) { reader ->
                    UserLoanApp(reader)
                }
                return Data(loan, user_loan_app)
            }
        }
    }

    /**
     * Holds a user loan application with at most one verification order, shaped exactly like Loan.
     */
    data class UserLoanApp(
        val __typename: String,
        val id: String,
        val guid: String,
        val verification_orders: List<UserLoanAppVerificationOrder?>?
    ) {
        /**
         * Gives a camelCase view of the same list.
         */
        val verificationOrders: List<UserLoanAppVerificationOrder?>? get() = verification_orders

        /**
         * Writes id and guid through the ID custom scalar, matching how they are read. A null list
         * is passed on as null, and each null element is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
                writer.writeList(FIELDS[3], verification_orders) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The list arguments are constants, not variables. They mean at most one order, newest
             * created_at first, filtered by with_report_ready_or_refreshed. They must stay equal
             * to the verification_orders arguments in QUERY_DOCUMENT.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forList("verification_orders", "verification_orders", mapOf(
                    "limit" to "1",
                    "order" to "created_at DESC",
                    "status_filters" to mapOf(
                        "with_report_ready_or_refreshed" to "true"
                    )
                ), true, null)
            )

            /**
             * __typename, id and guid are required; a missing one makes !! throw
             * NullPointerException. verification_orders may be null, and each element is built
             * through UserLoanAppVerificationOrder's invoke.
             */
            operator fun invoke(reader: ResponseReader): UserLoanApp {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
                val verification_orders = reader.readList<UserLoanAppVerificationOrder>(FIELDS[3]) { reader -> reader.readObject<UserLoanAppVerificationOrder> { UserLoanAppVerificationOrder(it) } }
                return UserLoanApp(__typename, id, guid, verification_orders)
            }
        }

        /**
         * Compares all four properties. The lists are compared element by element through List
         * equality.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is UserLoanApp) {
                return false
            }
            if (this.__typename != o.__typename) {
                return false
            }
            if (this.id != o.id) {
                return false
            }
            if (this.guid != o.guid) {
                return false
            }
            if (this.verification_orders != o.verification_orders) {
                return false
            }
            return true
        }

        /**
         * A null verification_orders adds 0 here, through Kotlin's nullable hashCode extension.
         */
        override fun hashCode(): Int {
            var h = 0
            h = 31 * h + this.__typename.hashCode()
            h = 31 * h + this.id.hashCode()
            h = 31 * h + this.guid.hashCode()
            h = 31 * h + this.verification_orders.hashCode()
            return h
        }

        override fun toString(): String {
            return "User_loan_app(__typename=$__typename, id=$id, guid=$guid, verification_orders=$verification_orders)"
        }
    }

    /**
     * Holds one verification order under a user loan application. All its report data lives in the
     * voaFields fragment.
     */
    data class UserLoanAppVerificationOrder(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then lets the fragments write into the same writer. This keeps the
         * fragment's fields at the same level as __typename, not nested under it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then builds Fragments from the same reader. The fragment's
             * fields belong to this object rather than to a child object.
             */
            operator fun invoke(reader: ResponseReader): UserLoanAppVerificationOrder {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                return UserLoanAppVerificationOrder(__typename, fragments)
            }
        }

        override fun toString(): String {
            return "Verification_order1(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Wraps the voaFields fragment that this order selects in QUERY_DOCUMENT.
         */
        class Fragments(
            val voaFields: VoaFields
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(voaFields.marshaller())
                }
            }

            companion object {
                /**
                 * Declares a single fragment field with no type conditions attached.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * If the fragment comes back null, !! throws NullPointerException, so an order
                 * always carries its voaFields.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val voaFields = reader.readFragment<VoaFields>(FIELDS[0]) { reader -> VoaFields(reader) }!!
                    return Fragments(voaFields)
                }
            }

            override fun equals(o: Any?): Boolean {
                if (this === o) {
                    return true
                }
                if (o !is Fragments) {
                    return false
                }
                if (this.voaFields != o.voaFields) {
                    return false
                }
                return true
            }

            /**
             * Starts from 0, so this is 31 times voaFields' own hash.
             */
            override fun hashCode(): Int {
                var h = 0
                h = 31 * h + this.voaFields.hashCode()
                return h
            }

            override fun toString(): String {
                return "Fragments(voaFields=$voaFields)"
            }
        }
    }

    /**
     * Holds a loan with at most one verification order. It repeats UserLoanApp field for field, so
     * any change to the verification_orders selection in QUERY_DOCUMENT needs matching edits in
     * both FIELDS arrays.
     */
    data class Loan(
        val __typename: String,
        val id: String,
        val guid: String,
        val verification_orders: List<VerificationOrder?>?
    ) {
        val verificationOrders: List<VerificationOrder?>? get() = verification_orders

        /**
         * Uses the same write order and null handling as UserLoanApp's marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
                writer.writeList(FIELDS[3], verification_orders) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item?.marshaller())
                    }
                }
            }
        }

        /**
         * Compares all four properties. The lists are compared element by element through List
         * equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Loan) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.guid != other.guid) {
                return false
            }
            if (this.verification_orders != other.verification_orders) {
                return false
            }
            return true
        }

        /**
         * Starts from the typename's hash rather than 0. A null list adds 0 through the nullable
         * hashCode extension.
         */
        override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + id.hashCode()
            __result = 31 * __result + guid.hashCode()
            __result = 31 * __result + verification_orders.hashCode()
            return __result
        }

        override fun toString(): String {
            return "Loan(__typename=$__typename, id=$id, guid=$guid, verification_orders=$verification_orders)"
        }

        companion object {
            /**
             * Uses the same fixed list arguments as UserLoanApp: limit 1, newest created_at first,
             * report filter on.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forList("verification_orders", "verification_orders", mapOf(
                    "limit" to "1",
                    "order" to "created_at DESC",
                    "status_filters" to mapOf(
                        "with_report_ready_or_refreshed" to "true"
                    )
                ), true, null)
            )

            /**
             * Requires __typename, id and guid, each enforced by !!. A null list stays null, and
             * each element is built through VerificationOrder's invoke.
             */
            operator fun invoke(reader: ResponseReader): Loan {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
                val verification_orders = reader.readList<VerificationOrder>(FIELDS[3]) { reader -> reader.readObject<VerificationOrder> { VerificationOrder(it) } }
                return Loan(__typename, id, guid, verification_orders)
            }
        }
    }

    /**
     * Holds one verification order under a loan. Its fields are identical to
     * UserLoanAppVerificationOrder's.
     */
    data class VerificationOrder(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then Fragments from the same reader level, as in
             * UserLoanAppVerificationOrder.
             */
            operator fun invoke(reader: ResponseReader): VerificationOrder {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                return VerificationOrder(__typename, fragments)
            }
        }

        /**
         * Wraps the voaFields fragment that this order selects.
         */
        class Fragments(
            val voaFields: VoaFields
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(voaFields.marshaller())
                }
            }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null fragment makes !! throw, so Fragments never holds a missing voaFields.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val voaFields = reader.readFragment<VoaFields>(FIELDS[0]) { reader -> VoaFields(reader) }!!
                    return Fragments(voaFields)
                }
            }

            override fun equals(o: Any?): Boolean {
                if (this === o) {
                    return true
                }
                if (o !is Fragments) {
                    return false
                }
                if (this.voaFields != o.voaFields) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                var h = 0
                h = 31 * h + this.voaFields.hashCode()
                return h
            }

            override fun toString(): String {
                return "Fragments(voaFields=$voaFields)"
            }
        }

        /**
         * Equality needs both the typename and the fragment contents to match.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is VerificationOrder) {
                return false
            }
            if (this.__typename != o.__typename) {
                return false
            }
            if (this.fragments != o.fragments) {
                return false
            }
            return true
        }

        /**
         * Starts from 0 and folds in the typename, then the fragments.
         */
        override fun hashCode(): Int {
            var h = 0
            h = 31 * h + this.__typename.hashCode()
            h = 31 * h + this.fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return "Verification_order(__typename=$__typename, fragments=$fragments)"
        }
    }

    companion object {
        /**
         * Built and minified once, when the companion initialises. ${'$'} puts a literal dollar
         * sign into the Kotlin string for each GraphQL variable. Both root fields take the same
         * $ownerGuid, so when both flags are true both are fetched by one GUID. The voaFields
         * fragment lists the fields that VoaFields parses.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getVerificationOrderReportJson(${'$'}isLoanApp: Boolean!, ${'$'}isLoan: Boolean!, ${'$'}ownerGuid: ID!) {\n" +
                "  loan(guid: ${'$'}ownerGuid) @include(if: ${'$'}isLoan) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    guid\n" +
                "    verification_orders(limit: 1, order: \"created_at DESC\", status_filters: {with_report_ready_or_refreshed: true}) {\n" +
                "      __typename\n" +
                "      ...voaFields\n" +
                "    }\n" +
                "  }\n" +
                "  user_loan_app(guid: ${'$'}ownerGuid) @include(if: ${'$'}isLoanApp) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    guid\n" +
                "    verification_orders(limit: 1, order: \"created_at DESC\", status_filters: {with_report_ready_or_refreshed: true}) {\n" +
                "      __typename\n" +
                "      ...voaFields\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment voaFields on VerificationOrder {\n" +
                "  __typename\n" +
                "  id\n" +
                "  guid\n" +
                "  allow_refresh\n" +
                "  report_is_refreshable\n" +
                "  account_report {\n" +
                "    __typename\n" +
                "    accounts {\n" +
                "      __typename\n" +
                "      account_error\n" +
                "      available_balance\n" +
                "      balance\n" +
                "      id\n" +
                "      institution\n" +
                "      name\n" +
                "      nsf_count\n" +
                "      number\n" +
                "      owner\n" +
                "      sixty_day_average_balance\n" +
                "      transactions {\n" +
                "        __typename\n" +
                "        amount\n" +
                "        date\n" +
                "        description\n" +
                "      }\n" +
                "      type\n" +
                "    }\n" +
                "    errors\n" +
                "    status\n" +
                "    voa_type\n" +
                "  }\n" +
                "  report_refreshed_at\n" +
                "  report_ready_at\n" +
                "  report_ready\n" +
                "  report_approved\n" +
                "  voa_type\n" +
                "}")

        /**
         * Holds the operation name, created once and shared by every query instance.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getVerificationOrderReportJson"
            }
        }
    }
}

/** Writes the query's three variables (the ID goes out through the ID scalar adapter). */
private class LoanInputWriter(private val query: DocItem) : InputFieldMarshaller {
    /**
     * Writes the Booleans directly. ownerGuid goes through CustomScalar.ID, so the configured
     * scalar adapter decides its encoding.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        writer.writeBoolean("isLoanApp", query.isLoanApp())
        writer.writeBoolean("isLoan", query.isLoan())
        writer.writeCustom("ownerGuid", CustomScalar.ID, query.ownerGuid())
    }
}

/**
 * Holds no state and builds Data through its companion invoke, which descends through the nested
 * models.
 */
private class PaymentInfoMapper : ResponseFieldMapper<DocItem.Data> {
    override fun map(responseReader: ResponseReader): DocItem.Data = DocItem.Data(responseReader)
}

/** The getVerificationOrderReportJson query under its operation's name (the class is DocItem). */
typealias GetVerificationOrderReportJsonQuery = DocItem

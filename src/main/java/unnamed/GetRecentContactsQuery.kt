/*
 * Defines a GraphQL query that fetches a paged list of recent contacts for one owner, and the
 * response model classes it maps into. The caller builds the query from three argument strings;
 * the variables object, document, name and operation id are returned to the Apollo runtime, and
 * composeRequestBody turns them into the request body. Data.map descends from Data to
 * RecentContacts, then to PageInfo and a list of Node, and each Node into Prospect and AppUser,
 * with AppUser going further into UserLoanApp, ServicerProfile, LoanBorrower, Partner and User.
 * Every model class keeps a FIELDS array in its companion that both map and marshaller index by
 * position, so the array order, the reads, the writes and the selection set in QUERY_DOCUMENT must
 * stay aligned.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.CustomScalar
import java.util.Date
import apollo.OperationDefaults

/**
 * A query's identity is its three argument strings: equals, hashCode and toString use only
 * ownerGuid, ownerType and contactType. Two instances built from the same strings therefore
 * compare equal and hash alike. All three are non-null String, so Kotlin rejects a null argument
 * when the query is constructed, and every variable in the document is declared non-null (ID! or
 * String!).
 */
class GetRecentContactsQuery(val ownerGuid: String, val ownerType: String, val contactType: String) : Query<GetRecentContactsQuery.Data, GetRecentContactsQuery.Data, Operation.Variables>, OperationDefaults<GetRecentContactsQuery.Data, GetRecentContactsQuery.Data, Operation.Variables> {

    companion object {
        /**
         * One shared object that name() returns on every call; the string it yields is the same
         * operation name written after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getRecentContacts"
            }
        }
        /**
         * Minified once, when the companion is first initialised, then reused by every instance.
         * The backslash before each dollar sign stops Kotlin string templates, so the text keeps
         * GraphQL variable references such as $ownerGuid. Every selected object also asks for
         * __typename, which is why each model class has a non-null __typename as its first
         * constructor property and as entry 0 of its FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getRecentContacts(\$ownerGuid: ID!, \$ownerType: String!, \$contactType: String!) {\n  recent_contacts(owner_guid: \$ownerGuid, owner_type: \$ownerType, contact_type: \$contactType) {\n    __typename\n    pageInfo {\n      __typename\n      hasNextPage\n      startCursor\n      endCursor\n      hasPreviousPage\n    }\n    filteredTotal\n    nodes {\n      __typename\n      id\n      guid\n      recent_activity\n      prospect {\n        __typename\n        id\n        guid\n        first_name\n        last_name\n        full_name\n        email\n        unformatted_phone\n        created_at\n      }\n      app_user {\n        __typename\n        id\n        guid\n        first_name\n        last_name\n        unformatted_phone\n        allow_loan_app_access\n        last_activity_at\n        default_loan_guid\n        user_loan_apps {\n          __typename\n          guid\n          submitted\n          submitted_at\n          created_at\n          created_at_index\n          updated_at\n          total_phases\n          phases_complete\n        }\n        servicer_profile {\n          __typename\n          guid\n        }\n        loan_borrower {\n          __typename\n          home_phone\n          cell_phone\n          work_phone\n        }\n        partner {\n          __typename\n          id\n          guid\n        }\n        user {\n          __typename\n          email\n        }\n      }\n    }\n  }\n}")
    }

    /**
     * Marks the backing field transient for JVM serialization. The object it holds only refers
     * back to this query's three vals, so it carries no state of its own.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // The qualified this@GetRecentContactsQuery is needed because a plain this here would
            // be the anonymous Variables object, not the query that owns the argument properties.
            return InputWriter(this@GetRecentContactsQuery)
        }

        override fun valueMap(): Map<String, Any> {
            // A LinkedHashMap keeps insertion order, so iteration yields ownerGuid, ownerType,
            // contactType in the same order as the document's variable list. A new map is built on
            // every call, so a caller that modifies the returned map cannot change the query.
            val hashMap: MutableMap<String, Any> = LinkedHashMap()
            // These keys must match the variableName entries in Data.FIELDS and the $-names in
            // QUERY_DOCUMENT; renaming one without the others breaks the binding between argument
            // and value.
            hashMap.put("ownerGuid", this@GetRecentContactsQuery.ownerGuid)
            hashMap.put("ownerType", this@GetRecentContactsQuery.ownerType)
            hashMap.put("contactType", this@GetRecentContactsQuery.contactType)
            return hashMap
        }
    }

    /**
     * Returns the shared companion instance rather than a new object, so every query of this class
     * reports an identical name.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * A new parser instance is created on each call, so no parsing state is shared between
     * responses.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return GetRecentContactsQueryResponseParser()
    }

    /**
     * Delegates entirely to OperationRequestBodyComposer. autoPersistQueries and withQueryDocument are
     * passed through unchanged and decide what goes into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }


    /**
     * A fixed string returned verbatim. Apollo uses the operation id to stand for the document in
     * automatic persisted queries, so if QUERY_DOCUMENT is edited and this id is left unchanged,
     * the id goes on describing the old text.
     */
    override fun operationId(): String {
        return "969971f672acb5be32804ae24a72ab35124a353c60396dd0ee7b47010eaec93f"
    }

    /**
     * Kotlin classes are final unless declared open, so the is-check below admits only
     * GetRecentContactsQuery itself. Identity is tested first as a shortcut before the three
     * string comparisons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetRecentContactsQuery) {
            return false
        }
        val getRecentContactsQuery = other
        if (this.ownerGuid == getRecentContactsQuery.ownerGuid && this.ownerType == getRecentContactsQuery.ownerType && this.contactType == getRecentContactsQuery.contactType) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Java-style 31-multiplier fold in property order. For string hashes g, t and c the result
        // is (g*31 + t)*31 + c = 961g + 31t + c, with Int overflow wrapping silently. Only the
        // fields compared in equals take part, so equal queries always hash equal.
        val hashCode = this.ownerGuid.hashCode() * 31
        return (hashCode + this.ownerType.hashCode()) * 31 + this.contactType.hashCode()
    }

    /**
     * Prints all three argument values in full, including ownerGuid.
     */
    override fun toString(): String {
        return "GetRecentContactsQuery(ownerGuid=" + this.ownerGuid + ", ownerType=" + this.ownerType + ", contactType=" + this.contactType + ")"
    }

    /**
     * The app user attached to a contact node. Only __typename, id and guid are non-null; map
     * throws a NullPointerException if any of the three arrives as null, while every other
     * property simply stays null when absent.
     */
    class AppUser(val __typename: String, val id: String, val guid: String, val first_name: String?, val last_name: String?, val unformatted_phone: String?, val allow_loan_app_access: Boolean?, val last_activity_at: Date?, val default_loan_guid: String?, val user_loan_apps: List<UserLoanApp>?, val servicer_profile: ServicerProfile?, val loan_borrower: LoanBorrower?, val partner: Partner?, val user: User?) {

        companion object {
            /**
             * Declared without an initializer and assigned in the init block below. Indices are 0
             * __typename, 1 id, 2 guid, 3 first_name, 4 last_name, 5 unformatted_phone, 6
             * allow_loan_app_access, 7 last_activity_at, 8 default_loan_guid, 9 user_loan_apps, 10
             * servicer_profile, 11 loan_borrower, 12 partner, 13 user. The fourth argument to each
             * factory is the optional flag: false only for the first three entries.
             */
            internal val FIELDS: Array<ResponseField>

            init {
                // Entries built with forCustomType carry a CustomScalar tag, ID or
                // ISO8601DATETIME, that map and marshaller rely on when they cast the entry to
                // ResponseField.CustomTypeField. Moving such an entry to an index read with a
                // plain reader, or the reverse, makes the cast fail with ClassCastException.
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                        ResponseField.forString("first_name", "first_name", null, true, null),
                        ResponseField.forString("last_name", "last_name", null, true, null),
                        ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                        ResponseField.forBoolean("allow_loan_app_access", "allow_loan_app_access", null, true, null),
                        ResponseField.forCustomType("last_activity_at", "last_activity_at", null, true, CustomScalar.ISO8601DATETIME, null),
                        ResponseField.forCustomType("default_loan_guid", "default_loan_guid", null, true, CustomScalar.ID, null),
                        ResponseField.forList("user_loan_apps", "user_loan_apps", null, true, null),
                        ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null),
                        ResponseField.forObject("loan_borrower", "loan_borrower", null, true, null),
                        ResponseField.forObject("partner", "partner", null, true, null),
                        ResponseField.forObject("user", "user", null, true, null))
            }

            /**
             * Reads all fourteen entries in index order and passes them straight to the
             * constructor. The !! on indices 0 to 2 turns a null required value into
             * NullPointerException. For user_loan_apps, each list item is read as an object
             * through UserLoanApp.map. The trailing ?.map { it!! } keeps a missing list as null
             * but throws on a null item inside the list, producing a List<UserLoanApp> whose
             * elements are non-null. Nested objects are read only when present; otherwise the
             * property is null.
             */
            fun map(responseReader: ResponseReader): AppUser {
                return AppUser(responseReader.readString(FIELDS[0])!!, responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!, responseReader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!, responseReader.readString(FIELDS[3]), responseReader.readString(FIELDS[4]), responseReader.readString(FIELDS[5]), responseReader.readBoolean(FIELDS[6]), responseReader.readCustomType<Date>(FIELDS[7] as ResponseField.CustomTypeField), responseReader.readCustomType<String>(FIELDS[8] as ResponseField.CustomTypeField), responseReader.readList(FIELDS[9]) { reader -> reader.readObject { itemReader -> UserLoanApp.map(itemReader) } }?.map { it!! }, responseReader.readObject(FIELDS[10]) { reader -> ServicerProfile.map(reader) }, responseReader.readObject(FIELDS[11]) { reader -> LoanBorrower.map(reader) }, responseReader.readObject(FIELDS[12]) { reader -> Partner.map(reader) }, responseReader.readObject(FIELDS[13]) { reader -> User.map(reader) })
            }
        }

        /**
         * Compares all fourteen properties with Kotlin ==, which handles null on either side.
         * Nested objects compare through their own equals, lists element by element, and Date
         * values by their instant. Two AppUser values therefore compare equal exactly when every
         * field and every nested field matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AppUser) {
                return false
            }
            val appUser = other
            if (this.__typename == appUser.__typename && this.id == appUser.id && this.guid == appUser.guid && this.first_name == appUser.first_name && this.last_name == appUser.last_name && this.unformatted_phone == appUser.unformatted_phone && this.allow_loan_app_access == appUser.allow_loan_app_access && this.last_activity_at == appUser.last_activity_at && this.default_loan_guid == appUser.default_loan_guid && this.user_loan_apps == appUser.user_loan_apps && this.servicer_profile == appUser.servicer_profile && this.loan_borrower == appUser.loan_borrower && this.partner == appUser.partner && this.user == appUser.user) {
                return true
            }
            return false
        }

        /**
         * Returns a fresh marshaller on each call that captures this AppUser and writes each
         * property at the same FIELDS index that map reads from it, so a write followed by a read
         * yields an equal AppUser. Nullable nested objects pass null instead of skipping the call,
         * so every entry in FIELDS is written.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@AppUser.__typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@AppUser.id)
                    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this@AppUser.guid)
                    writer.writeString(FIELDS[3], this@AppUser.first_name)
                    writer.writeString(FIELDS[4], this@AppUser.last_name)
                    writer.writeString(FIELDS[5], this@AppUser.unformatted_phone)
                    writer.writeBoolean(FIELDS[6], this@AppUser.allow_loan_app_access)
                    writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, this@AppUser.last_activity_at)
                    writer.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, this@AppUser.default_loan_guid)
                    // The lambda gets the list back as value together with a per-item writer; each
                    // UserLoanApp is written through its own marshaller, in list order. When
                    // user_loan_apps is null, the safe call writes no items.
                    writer.writeList(FIELDS[9], this@AppUser.user_loan_apps) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                    writer.writeObject(FIELDS[10], this@AppUser.servicer_profile?.marshaller())
                    writer.writeObject(FIELDS[11], this@AppUser.loan_borrower?.marshaller())
                    writer.writeObject(FIELDS[12], this@AppUser.partner?.marshaller())
                    writer.writeObject(FIELDS[13], this@AppUser.user?.marshaller())
                }
            }
        }

        /**
         * A 31-multiplier fold over all fourteen properties in constructor order, with a null
         * property adding 0. For example, if only __typename, id and guid are set, with hashes a,
         * b and c, the result is (961a + 31b + c) * 31^11, wrapped to Int. It uses the same
         * properties as equals, so equal values hash equal.
         */
        override fun hashCode(): Int {
            val hashCode = ((this.__typename.hashCode() * 31 + this.id.hashCode()) * 31 + this.guid.hashCode()) * 31
            val hashCode2: Int = if (this.first_name != null) this.first_name!!.hashCode() else 0
            val hashCode3: Int = ((hashCode + hashCode2) * 31 + (if (this.last_name != null) this.last_name!!.hashCode() else 0)) * 31
            val hashCode4: Int = (hashCode3 + if (this.unformatted_phone != null) this.unformatted_phone!!.hashCode() else 0) * 31
            val hashCode5: Int = (hashCode4 + if (this.allow_loan_app_access != null) this.allow_loan_app_access!!.hashCode() else 0) * 31
            val hashCode6: Int = (hashCode5 + if (this.last_activity_at != null) this.last_activity_at!!.hashCode() else 0) * 31
            val hashCode7: Int = (hashCode6 + if (this.default_loan_guid != null) this.default_loan_guid!!.hashCode() else 0) * 31
            val hashCode8: Int = (hashCode7 + if (this.user_loan_apps != null) this.user_loan_apps!!.hashCode() else 0) * 31
            val hashCode9: Int = (hashCode8 + if (this.servicer_profile != null) this.servicer_profile!!.hashCode() else 0) * 31
            val hashCode10: Int = (hashCode9 + if (this.loan_borrower != null) this.loan_borrower!!.hashCode() else 0) * 31
            val hashCode11: Int = (hashCode10 + if (this.partner != null) this.partner!!.hashCode() else 0) * 31
            return hashCode11 + if (this.user != null) this.user!!.hashCode() else 0
        }

        /**
         * The label printed is App_user, not AppUser, so text searches in logs need that spelling.
         * Nested objects and lists print through their own toString.
         */
        override fun toString(): String {
            return "App_user(__typename=" + this.__typename + ", id=" + this.id + ", guid=" + this.guid + ", first_name=" + this.first_name + ", last_name=" + this.last_name + ", unformatted_phone=" + this.unformatted_phone + ", allow_loan_app_access=" + this.allow_loan_app_access + ", last_activity_at=" + this.last_activity_at + ", default_loan_guid=" + this.default_loan_guid + ", user_loan_apps=" + this.user_loan_apps + ", servicer_profile=" + this.servicer_profile + ", loan_borrower=" + this.loan_borrower + ", partner=" + this.partner + ", user=" + this.user + ")"
        }
    }


    /**
     * Data is both the response type and the wrapped type in the Query declaration, so the parsed
     * value is returned unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Root of the parsed response. recent_contacts is nullable because its FIELDS entry is
     * optional, so a response with that field null still parses into Data(null).
     */
    class Data(val recent_contacts: RecentContacts?) : Operation.Data {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                // The arguments map binds owner_guid, owner_type and contact_type to the operation
                // variables, in the kind/variableName form Apollo uses for a variable reference.
                // Apollo looks each name up in the operation's variables, for example when
                // building cache keys, so the names must stay identical to the keys in valueMap.
                FIELDS = arrayOf(
                        ResponseField.forObject("recent_contacts", "recent_contacts", kotlin.collections.mapOf(
                                "owner_guid" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "ownerGuid"),
                                "owner_type" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "ownerType"),
                                "contact_type" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "contactType")), true, null))
            }

            /**
             * The nested lambda runs only when recent_contacts is present; it hands the sub-reader
             * to RecentContacts.map, which in turn descends into the rest of the tree.
             */
            fun map(responseReader: ResponseReader): Data {
                return Data(responseReader.readObject(FIELDS[0]) { reader -> RecentContacts.map(reader) })
            }
        }

        /**
         * Kotlin == treats two null recent_contacts as equal, so two empty Data values compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (this.recent_contacts == other.recent_contacts) {
                return true
            }
            return false
        }

        /**
         * A null recent_contacts hashes to 0; otherwise the nested object's hash is used
         * unchanged, with no extra multiplier.
         */
        override fun hashCode(): Int {
            return if (this.recent_contacts != null) this.recent_contacts.hashCode() else 0
        }

        /**
         * Overrides the Operation.Data marshaller so the whole response can be written back
         * through a ResponseWriter. A null recent_contacts passes a null marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], this@Data.recent_contacts?.marshaller())
                }
            }
        }

        override fun toString(): String {
            return "Data(recent_contacts=" + this.recent_contacts + ")"
        }
    }

    /**
     * Phone numbers of the loan borrower; all three numbers are optional, and only __typename is
     * required.
     */
    class LoanBorrower(val __typename: String, val home_phone: String?, val cell_phone: String?, val work_phone: String?) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("home_phone", "home_phone", null, true, null),
                        ResponseField.forString("cell_phone", "cell_phone", null, true, null),
                        ResponseField.forString("work_phone", "work_phone", null, true, null))
            }

            /**
             * Entry 0 is read with !!, so a null __typename throws NullPointerException; the three
             * phone reads pass null through unchanged.
             */
            fun map(responseReader: ResponseReader): LoanBorrower {
                return LoanBorrower(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readString(FIELDS[1]),
                        responseReader.readString(FIELDS[2]),
                        responseReader.readString(FIELDS[3]))
            }
        }

        /**
         * Compares __typename and all three phone fields; null phones are equal only to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoanBorrower) {
                return false
            }
            val loanBorrower = other
            if (this.__typename == loanBorrower.__typename && this.home_phone == loanBorrower.home_phone && this.cell_phone == loanBorrower.cell_phone && this.work_phone == loanBorrower.work_phone) {
                return true
            }
            return false
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@LoanBorrower.__typename)
                    writer.writeString(FIELDS[1], this@LoanBorrower.home_phone)
                    writer.writeString(FIELDS[2], this@LoanBorrower.cell_phone)
                    writer.writeString(FIELDS[3], this@LoanBorrower.work_phone)
                }
            }
        }

        /**
         * Same 31 fold with null adding 0. With __typename hash a and all three phones null, the
         * result is a * 31^3 = 29791a; a set home_phone with hash h adds h * 961.
         */
        override fun hashCode(): Int {
            val hashCode = this.__typename.hashCode() * 31
            val hashCode2: Int = (hashCode + if (this.home_phone != null) this.home_phone.hashCode() else 0) * 31
            val hashCode3: Int = (hashCode2 + if (this.cell_phone != null) this.cell_phone.hashCode() else 0) * 31
            return hashCode3 + if (this.work_phone != null) this.work_phone.hashCode() else 0
        }

        override fun toString(): String {
            return "Loan_borrower(__typename=" + this.__typename + ", home_phone=" + this.home_phone + ", cell_phone=" + this.cell_phone + ", work_phone=" + this.work_phone + ")"
        }
    }

    /**
     * One entry of the recent-contacts list. map does not require exactly one of prospect and
     * app_user, so a node may carry both, either or neither; callers must check each one
     * separately.
     */
    class Node(val __typename: String, val id: String, val guid: String, val recent_activity: Date?, val prospect: Prospect?, val app_user: AppUser?) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                // Indices 0 __typename, 1 id, 2 guid, 3 recent_activity, 4 prospect, 5 app_user.
                // recent_activity is an ISO8601DATETIME custom scalar read as a Date.
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                        ResponseField.forCustomType("recent_activity", "recent_activity", null, true, CustomScalar.ISO8601DATETIME, null),
                        ResponseField.forObject("prospect", "prospect", null, true, null),
                        ResponseField.forObject("app_user", "app_user", null, true, null))
            }

            /**
             * Required __typename, id and guid use !! and throw NullPointerException when null.
             * recent_activity, prospect and app_user become null when absent; AppUser.map, and
             * everything below it, runs only when app_user is present.
             */
            fun map(responseReader: ResponseReader): Node {
                return Node(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        responseReader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                        responseReader.readCustomType<Date>(FIELDS[3] as ResponseField.CustomTypeField),
                        responseReader.readObject(FIELDS[4]) { reader -> Prospect.map(reader) },
                        responseReader.readObject(FIELDS[5]) { reader -> AppUser.map(reader) })
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Node) {
                return false
            }
            val node = other
            if (this.__typename == node.__typename && this.id == node.id && this.guid == node.guid && this.recent_activity == node.recent_activity && this.prospect == node.prospect && this.app_user == node.app_user) {
                return true
            }
            return false
        }

        /**
         * Writes the six entries in FIELDS order. prospect and app_user delegate to their own
         * marshallers, which recurse into the nested tree.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@Node.__typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Node.id)
                    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this@Node.guid)
                    writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, this@Node.recent_activity)
                    writer.writeObject(FIELDS[4], this@Node.prospect?.marshaller())
                    writer.writeObject(FIELDS[5], this@Node.app_user?.marshaller())
                }
            }
        }

        /**
         * Adding hashCode2 before hashCode gives the same sum as the other order, so the result
         * equals the usual 31 fold over __typename, id, guid, recent_activity, prospect and
         * app_user, with each null adding 0.
         */
        override fun hashCode(): Int {
            val hashCode = ((this.__typename.hashCode() * 31 + this.id.hashCode()) * 31 + this.guid.hashCode()) * 31
            val hashCode2: Int = if (this.recent_activity != null) this.recent_activity.hashCode() else 0
            val hashCode3: Int = ((hashCode2 + hashCode) * 31 + if (this.prospect != null) this.prospect.hashCode() else 0) * 31
            return hashCode3 + if (this.app_user != null) this.app_user.hashCode() else 0
        }

        override fun toString(): String {
            return "Node(__typename=" + this.__typename + ", id=" + this.id + ", guid=" + this.guid + ", recent_activity=" + this.recent_activity + ", prospect=" + this.prospect + ", app_user=" + this.app_user + ")"
        }
    }

    /**
     * Cursor state for the page. Both booleans are non-null and map throws when either is missing,
     * while startCursor and endCursor may be null.
     */
    class PageInfo(val __typename: String, val hasNextPage: Boolean, val startCursor: String?, val endCursor: String?, val hasPreviousPage: Boolean) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
                        ResponseField.forString("startCursor", "startCursor", null, true, null),
                        ResponseField.forString("endCursor", "endCursor", null, true, null),
                        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null))
            }

            /**
             * readBoolean returns a nullable Boolean; the !! on indices 1 and 4 turns a missing
             * hasNextPage or hasPreviousPage into NullPointerException instead of a silent
             * default.
             */
            fun map(responseReader: ResponseReader): PageInfo {
                return PageInfo(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readBoolean(FIELDS[1])!!,
                        responseReader.readString(FIELDS[2]),
                        responseReader.readString(FIELDS[3]),
                        responseReader.readBoolean(FIELDS[4])!!)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PageInfo) {
                return false
            }
            val pageInfo = other
            if (this.__typename == pageInfo.__typename && this.hasNextPage == pageInfo.hasNextPage && this.startCursor == pageInfo.startCursor && this.endCursor == pageInfo.endCursor && this.hasPreviousPage == pageInfo.hasPreviousPage) {
                return true
            }
            return false
        }

        /**
         * Each boolean is written at the same index from which map reads it; the cursors are
         * written as null when unset.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@PageInfo.__typename)
                    writer.writeBoolean(FIELDS[1], this@PageInfo.hasNextPage)
                    writer.writeString(FIELDS[2], this@PageInfo.startCursor)
                    writer.writeString(FIELDS[3], this@PageInfo.endCursor)
                    writer.writeBoolean(FIELDS[4], this@PageInfo.hasPreviousPage)
                }
            }
        }

        /**
         * Booleans add 1 or 0 here, not the 1231 or 1237 that Boolean.hashCode gives. For
         * __typename hash a, hasNextPage true, no cursors and hasPreviousPage false, the result is
         * (31a + 1) * 29791 = 923521a + 29791.
         */
        override fun hashCode(): Int {
            val hashCode = (this.__typename.hashCode() * 31 + (if (this.hasNextPage) 1 else 0)) * 31
            val hashCode2: Int = if (this.startCursor != null) this.startCursor!!.hashCode() else 0
            val hashCode3: Int = ((hashCode + hashCode2) * 31 + if (this.endCursor != null) this.endCursor!!.hashCode() else 0) * 31
            return hashCode3 + (if (this.hasPreviousPage) 1 else 0)
        }

        override fun toString(): String {
            return "PageInfo(__typename=" + this.__typename + ", hasNextPage=" + this.hasNextPage + ", startCursor=" + this.startCursor + ", endCursor=" + this.endCursor + ", hasPreviousPage=" + this.hasPreviousPage + ")"
        }
    }

    /**
     * A partner reference whose fields are all required; map throws NullPointerException if any of
     * the three is null.
     */
    class Partner(val __typename: String, val id: String, val guid: String) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null))
            }

            fun map(responseReader: ResponseReader): Partner {
                return Partner(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        responseReader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Partner) {
                return false
            }
            val partner = other
            if (this.__typename == partner.__typename && this.id == partner.id && this.guid == partner.guid) {
                return true
            }
            return false
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@Partner.__typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Partner.id)
                    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this@Partner.guid)
                }
            }
        }

        override fun hashCode(): Int {
            // For hashes a, b and c of __typename, id and guid, the result is 961a + 31b + c,
            // wrapped to Int.
            return (this.__typename.hashCode() * 31 + this.id.hashCode()) * 31 + this.guid.hashCode()
        }

        override fun toString(): String {
            return "Partner(__typename=" + this.__typename + ", id=" + this.id + ", guid=" + this.guid + ")"
        }
    }

    /**
     * A prospect attached to a node. Only __typename, id and guid are required; the name parts,
     * email, phone and created_at may each be null independently.
     */
    class Prospect(val __typename: String, val id: String, val guid: String, val first_name: String?, val last_name: String?, val full_name: String?, val email: String?, val unformatted_phone: String?, val created_at: Date?) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                // Indices 0 to 8 follow the constructor order. created_at, at index 8, is the only
                // ISO8601DATETIME entry, and id and guid at 1 and 2 are ID custom scalars.
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                        ResponseField.forString("first_name", "first_name", null, true, null),
                        ResponseField.forString("last_name", "last_name", null, true, null),
                        ResponseField.forString("full_name", "full_name", null, true, null),
                        ResponseField.forString("email", "email", null, true, null),
                        ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                        ResponseField.forCustomType("created_at", "created_at", null, true, CustomScalar.ISO8601DATETIME, null))
            }

            /**
             * readCustomType<Date> at index 8 returns the reader's value for that scalar typed as
             * Date, and null when the field is null. The three required entries use !!.
             */
            fun map(responseReader: ResponseReader): Prospect {
                return Prospect(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        responseReader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                        responseReader.readString(FIELDS[3]),
                        responseReader.readString(FIELDS[4]),
                        responseReader.readString(FIELDS[5]),
                        responseReader.readString(FIELDS[6]),
                        responseReader.readString(FIELDS[7]),
                        responseReader.readCustomType<Date>(FIELDS[8] as ResponseField.CustomTypeField))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Prospect) {
                return false
            }
            val prospect = other
            // full_name is compared as its own property; nothing derives it from or checks it
            // against first_name and last_name.
            if (this.__typename == prospect.__typename && this.id == prospect.id && this.guid == prospect.guid && this.first_name == prospect.first_name && this.last_name == prospect.last_name && this.full_name == prospect.full_name && this.email == prospect.email && this.unformatted_phone == prospect.unformatted_phone && this.created_at == prospect.created_at) {
                return true
            }
            return false
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@Prospect.__typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Prospect.id)
                    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this@Prospect.guid)
                    writer.writeString(FIELDS[3], this@Prospect.first_name)
                    writer.writeString(FIELDS[4], this@Prospect.last_name)
                    writer.writeString(FIELDS[5], this@Prospect.full_name)
                    writer.writeString(FIELDS[6], this@Prospect.email)
                    writer.writeString(FIELDS[7], this@Prospect.unformatted_phone)
                    writer.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, this@Prospect.created_at)
                }
            }
        }

        /**
         * Same null-as-0 fold over all nine properties in constructor order. The line that handles
         * full_name and email folds two steps into one expression, and the result is the same as
         * two separate steps.
         */
        override fun hashCode(): Int {
            val hashCode = ((this.__typename.hashCode() * 31 + this.id.hashCode()) * 31 + this.guid.hashCode()) * 31
            val hashCode2: Int = if (this.first_name != null) this.first_name!!.hashCode() else 0
            val hashCode3: Int = ((hashCode + hashCode2) * 31 + (if (this.last_name != null) this.last_name!!.hashCode() else 0)) * 31
            val hashCode4: Int = ((hashCode3 + if (this.full_name != null) this.full_name!!.hashCode() else 0) * 31 + if (this.email != null) this.email!!.hashCode() else 0) * 31
            val hashCode5: Int = (hashCode4 + if (this.unformatted_phone != null) this.unformatted_phone.hashCode() else 0) * 31
            return hashCode5 + if (this.created_at != null) this.created_at.hashCode() else 0
        }

        override fun toString(): String {
            return "Prospect(__typename=" + this.__typename + ", id=" + this.id + ", guid=" + this.guid + ", first_name=" + this.first_name + ", last_name=" + this.last_name + ", full_name=" + this.full_name + ", email=" + this.email + ", unformatted_phone=" + this.unformatted_phone + ", created_at=" + this.created_at + ")"
        }
    }

    /**
     * The paged result. pageInfo and filteredTotal are required, so their values are never null
     * after map, while nodes may be null, which differs from an empty list both in equals and in
     * hashCode.
     */
    class RecentContacts(val __typename: String, val pageInfo: PageInfo, val filteredTotal: Int, val nodes: List<Node>?) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
                        ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null),
                        ResponseField.forList("nodes", "nodes", null, true, null))
            }

            /**
             * PageInfo is read through a nested reader and the !! makes a missing pageInfo throw
             * NullPointerException, as does a missing filteredTotal. The nodes list is read item
             * by item through Node.map; ?.map { it!! } keeps a null list as null but throws on any
             * null item.
             */
            fun map(responseReader: ResponseReader): RecentContacts {
                return RecentContacts(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readObject(FIELDS[1]) { reader -> PageInfo.map(reader) }!!,
                        responseReader.readInt(FIELDS[2])!!,
                        responseReader.readList(FIELDS[3]) { reader -> reader.readObject { itemReader -> Node.map(itemReader) } }?.map { it!! })
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RecentContacts) {
                return false
            }
            val recentContacts = other
            if (this.__typename == recentContacts.__typename && this.pageInfo == recentContacts.pageInfo && this.filteredTotal == recentContacts.filteredTotal && this.nodes == recentContacts.nodes) {
                return true
            }
            return false
        }

        /**
         * pageInfo is non-null, so its marshaller is called directly; nodes are written one object
         * per item and nothing is written for the items when the list is null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@RecentContacts.__typename)
                    writer.writeObject(FIELDS[1], this@RecentContacts.pageInfo.marshaller())
                    writer.writeInt(FIELDS[2], this@RecentContacts.filteredTotal)
                    writer.writeList(FIELDS[3], this@RecentContacts.nodes) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                }
            }
        }

        override fun hashCode(): Int {
            // Integer.valueOf(n).hashCode() is n itself, so filteredTotal contributes its raw
            // value. For example, with filteredTotal 5 and nodes null, the result is ((31a + p) *
            // 31 + 5) * 31, where a and p are the hashes of __typename and pageInfo.
            val hashCode = ((this.__typename.hashCode() * 31 + this.pageInfo.hashCode()) * 31 + Integer.valueOf(this.filteredTotal).hashCode()) * 31
            return hashCode + if (this.nodes != null) this.nodes!!.hashCode() else 0
        }

        override fun toString(): String {
            return "Recent_contacts(__typename=" + this.__typename + ", pageInfo=" + this.pageInfo + ", filteredTotal=" + this.filteredTotal + ", nodes=" + this.nodes + ")"
        }
    }

    /**
     * A servicer profile reduced to its required guid; map throws when either field is null.
     */
    class ServicerProfile(val __typename: String, val guid: String) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null))
            }

            fun map(responseReader: ResponseReader): ServicerProfile {
                return ServicerProfile(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ServicerProfile) {
                return false
            }
            val servicerProfile = other
            if (this.__typename == servicerProfile.__typename && this.guid == servicerProfile.guid) {
                return true
            }
            return false
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@ServicerProfile.__typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@ServicerProfile.guid)
                }
            }
        }

        override fun hashCode(): Int {
            // For hashes a and b of __typename and guid, the result is 31a + b.
            return this.__typename.hashCode() * 31 + this.guid.hashCode()
        }

        override fun toString(): String {
            return "Servicer_profile(__typename=" + this.__typename + ", guid=" + this.guid + ")"
        }
    }

    /**
     * Only the user's email is selected, and it may be null; __typename is still required.
     */
    class User(val __typename: String, val email: String?) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("email", "email", null, true, null))
            }

            fun map(responseReader: ResponseReader): User {
                return User(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readString(FIELDS[1]))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is User) {
                return false
            }
            val user = other
            if (this.__typename == user.__typename && this.email == user.email) {
                return true
            }
            return false
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@User.__typename)
                    writer.writeString(FIELDS[1], this@User.email)
                }
            }
        }

        override fun hashCode(): Int {
            val hashCode = this.__typename.hashCode() * 31
            // A null email adds 0, so for __typename hash a the result is 31a.
            return hashCode + if (this.email != null) this.email.hashCode() else 0
        }

        override fun toString(): String {
            return "User(__typename=" + this.__typename + ", email=" + this.email + ")"
        }
    }

    /**
     * A loan application for the app user. total_phases and phases_complete are required Ints, and
     * map throws when either is missing; the submitted flag, the three timestamps and
     * created_at_index are nullable. Nothing here checks that phases_complete does not exceed
     * total_phases.
     */
    class UserLoanApp(val __typename: String, val guid: String, val submitted: Boolean?, val submitted_at: Date?, val created_at: Date?, val created_at_index: Int?, val updated_at: Date?, val total_phases: Int, val phases_complete: Int) {

        companion object {
            internal val FIELDS: Array<ResponseField>

            init {
                // Indices 0 __typename, 1 guid, 2 submitted, 3 submitted_at, 4 created_at, 5
                // created_at_index, 6 updated_at, 7 total_phases, 8 phases_complete. The
                // timestamps at 3, 4 and 6 are ISO8601DATETIME custom types, and index 5 is a
                // plain nullable Int.
                FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                        ResponseField.forBoolean("submitted", "submitted", null, true, null),
                        ResponseField.forCustomType("submitted_at", "submitted_at", null, true, CustomScalar.ISO8601DATETIME, null),
                        ResponseField.forCustomType("created_at", "created_at", null, true, CustomScalar.ISO8601DATETIME, null),
                        ResponseField.forInt("created_at_index", "created_at_index", null, true, null),
                        ResponseField.forCustomType("updated_at", "updated_at", null, true, CustomScalar.ISO8601DATETIME, null),
                        ResponseField.forInt("total_phases", "total_phases", null, false, null),
                        ResponseField.forInt("phases_complete", "phases_complete", null, false, null))
            }

            /**
             * readInt returns a nullable Int; created_at_index keeps that null, while indices 7
             * and 8 use !! to require a value.
             */
            fun map(responseReader: ResponseReader): UserLoanApp {
                return UserLoanApp(
                        responseReader.readString(FIELDS[0])!!,
                        responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        responseReader.readBoolean(FIELDS[2]),
                        responseReader.readCustomType<Date>(FIELDS[3] as ResponseField.CustomTypeField),
                        responseReader.readCustomType<Date>(FIELDS[4] as ResponseField.CustomTypeField),
                        responseReader.readInt(FIELDS[5]),
                        responseReader.readCustomType<Date>(FIELDS[6] as ResponseField.CustomTypeField),
                        responseReader.readInt(FIELDS[7])!!,
                        responseReader.readInt(FIELDS[8])!!)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UserLoanApp) {
                return false
            }
            val userLoanApp = other
            if (this.__typename == userLoanApp.__typename && this.guid == userLoanApp.guid && this.submitted == userLoanApp.submitted && this.submitted_at == userLoanApp.submitted_at && this.created_at == userLoanApp.created_at && this.created_at_index == userLoanApp.created_at_index && this.updated_at == userLoanApp.updated_at && this.total_phases == userLoanApp.total_phases && this.phases_complete == userLoanApp.phases_complete) {
                return true
            }
            return false
        }

        /**
         * Writes each property at the same index from which map reads it; created_at_index is
         * written as null when unset, and the required Ints are always written.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@UserLoanApp.__typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@UserLoanApp.guid)
                    writer.writeBoolean(FIELDS[2], this@UserLoanApp.submitted)
                    writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, this@UserLoanApp.submitted_at)
                    writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, this@UserLoanApp.created_at)
                    writer.writeInt(FIELDS[5], this@UserLoanApp.created_at_index)
                    writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, this@UserLoanApp.updated_at)
                    writer.writeInt(FIELDS[7], this@UserLoanApp.total_phases)
                    writer.writeInt(FIELDS[8], this@UserLoanApp.phases_complete)
                }
            }
        }

        /**
         * The intermediate steps add in a different order, but the sums are the same, so the
         * result equals the 31 fold over all nine properties in constructor order with null adding
         * 0. Integer.valueOf(n).hashCode() is n, so, for example, total_phases 4 and
         * phases_complete 2 add 4 * 31 + 2 = 126 to the folded value before them.
         */
        override fun hashCode(): Int {
            val hashCode = (this.__typename.hashCode() * 31 + this.guid.hashCode()) * 31
            val hashCode2: Int = if (this.submitted != null) this.submitted.hashCode() else 0
            val hashCode3: Int = (hashCode + hashCode2) * 31
            val hashCode4: Int = (hashCode3 + (if (this.submitted_at != null) this.submitted_at.hashCode() else 0)) * 31
            val hashCode5: Int = (hashCode4 + (if (this.created_at != null) this.created_at.hashCode() else 0)) * 31
            val hashCode6: Int = if (this.created_at_index != null) this.created_at_index.hashCode() else 0
            val hashCode7: Int = (hashCode6 + hashCode5) * 31
            val hashCode8: Int = (hashCode7 + (if (this.updated_at != null) this.updated_at.hashCode() else 0)) * 31
            val hashCode9: Int = (hashCode8 + Integer.valueOf(this.total_phases).hashCode()) * 31
            return hashCode9 + Integer.valueOf(this.phases_complete).hashCode()
        }

        /**
         * Prints every property, with the label User_loan_app rather than the class name.
         */
        override fun toString(): String {
            return "User_loan_app(__typename=" + this.__typename + ", guid=" + this.guid + ", submitted=" + this.submitted + ", submitted_at=" + this.submitted_at + ", created_at=" + this.created_at + ", created_at_index=" + this.created_at_index + ", updated_at=" + this.updated_at + ", total_phases=" + this.total_phases + ", phases_complete=" + this.phases_complete + ")"
        }
    }
}

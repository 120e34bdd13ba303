/*
 * Defines a GraphQL query that takes a loan app guid and asks for that user_loan_app's
 * loan_doc_folders, each expanded through LoanDocFolderFragment. The query object gives the Apollo
 * runtime its name, minified document, fixed operation id, variables and a response mapper. The
 * response is modelled as Data, then UserLoanApp, then LoanDocFolder, then Fragments. Each type's
 * companion map reads fields in the order of its FIELDS array, and its marshaller writes them back
 * in that same order. Reading goes through the separate reader objects, and list writing goes
 * through LoanDocFolderListWriter. Equality and hashing depend only on constructor values, so two
 * queries with the same guid are equal.
 */
package unnamed

import app.fragments.LoanDocFolderFragment
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import apollo.OperationDefaults

/**
 * loanAppGuid is the only input; it feeds both the variables object and equals/hashCode.
 */
class LoanDocFoldersForLoanAppQuery(val loanAppGuid: String) :
    Query<LoanDocFoldersForLoanAppQuery.Data, LoanDocFoldersForLoanAppQuery.Data, Operation.Variables>, OperationDefaults<LoanDocFoldersForLoanAppQuery.Data, LoanDocFoldersForLoanAppQuery.Data, Operation.Variables> {
    companion object QueryMarker {
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "loanDocFoldersForLoanApp"
            }
        }

        /**
         * The text is built once per class load. It holds the loanDocFoldersForLoanApp operation
         * plus the two fragments it depends on, LoanDocFolderFragment and LoanDocFragment, because
         * the document must carry every fragment it spreads.
         */
        private val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify("query loanDocFoldersForLoanApp(\$loanAppGuid: ID!) {\n  user_loan_app(guid: \$loanAppGuid) {\n    __typename\n    loan_doc_folders {\n      __typename\n      ...LoanDocFolderFragment\n    }\n  }\n}\nfragment LoanDocFolderFragment on LoanDocFolder {\n  __typename\n  guid\n  name\n  status\n  status_message\n  borrower_complete_count\n  borrower_marked_completed_at\n  loan_docs {\n    __typename\n    ...LoanDocFragment\n  }\n}\nfragment LoanDocFragment on LoanDoc {\n  __typename\n  id\n  guid\n  borrower_completed_at\n  image_url\n  name\n  status\n  notes\n  can_view\n}")
    }

    /**
     * Returns a fixed string constant. It never changes with loanAppGuid, so every instance
     * reports the same id.
     */
    override fun operationId(): String {
        return "810e872197100ac84c2e8c78bfd98a712da8d73607e3179d7979071914a19519"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Delegates body building to OperationRequestBodyComposer. The two flags choose whether the
     * persisted-query form and the full document text are included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Variables sent with the query: the loan app's guid
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new LoanAppGuidWriter is created per call; it reads loanAppGuid from this query when
        // marshalled.
        override fun marshaller(): InputFieldMarshaller {
            return LoanAppGuidWriter(this@LoanDocFoldersForLoanAppQuery)
        }

        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order; with one entry the map is always
            // {loanAppGuid=<value>}.
            val map = LinkedHashMap<String, Any?>()
            map["loanAppGuid"] = loanAppGuid
            return map
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Returns a fresh mapper instance on every call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return LoanDocFoldersForLoanAppQueryQueryResponseMapper()
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Data is used both as the raw and the wrapped data type, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }


    /**
     * Root of the response. userLoanApp is null when the server returns no user_loan_app, since
     * the field is marked optional.
     */
    class Data(val userLoanApp: UserLoanApp?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Index 0 is the only field, user_loan_app. A null userLoanApp passes null to
                    // writeObject instead of a marshaller.
                    val field: ResponseField = Data.getFields()[0]
                    writer.writeObject(field, this@Data.userLoanApp?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The guid argument is a variable reference to loanAppGuid rather than a literal. The
             * fourth argument, true, marks the field optional, which matches the nullable
             * userLoanApp.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("user_loan_app",
                    "user_loan_app",
                    mapOf(Pair("guid", mapOf(Pair("kind", "Variable"), Pair("variableName", "loanAppGuid")))),
                    true,
                    null))

            /**
             * Reads user_loan_app as a nested object and lets UserLoanAppReader map its contents.
             */
            fun map(responseReader: ResponseReader): Data {
                val field: ResponseField = getFields()[0]
                return Data(responseReader.readObject(field, UserLoanAppReader))
            }

            fun getFields(): Array<ResponseField> {
                return Data.FIELDS
            }
        }


        /**
         * The identity check short-circuits first; after that, only userLoanApp decides equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (userLoanApp != other.userLoanApp) {
                return false
            }
            return true
        }


        /**
         * A null userLoanApp hashes to 0, so all empty Data values share one hash.
         */
        override fun hashCode(): Int {
            return userLoanApp?.hashCode() ?: 0
        }


        override fun toString(): String {
            return "Data(user_loan_app=" + userLoanApp + ")"
        }
    }


    /**
     * loanDocFolders is nullable as a whole and per entry, matching the optional list field and
     * LoanDocFolderListWriter's null handling.
     */
    class UserLoanApp(val typename: String, val loanDocFolders: List<LoanDocFolder?>?) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The write order, __typename then loan_doc_folders, mirrors FIELDS indexes 0
                    // and 1 used by map.
                    writer.writeString(UserLoanApp.getFields()[0], this@UserLoanApp.typename)
                    writer.writeList(UserLoanApp.getFields()[1], this@UserLoanApp.loanDocFolders,
                        LoanDocFolderListWriter)
                }
            }
        }

        companion object Companion {
            /**
             * __typename is required (optional false) while loan_doc_folders is optional (true).
             * Reordering this array would break the index lookups in map and the marshaller.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("loan_doc_folders", "loan_doc_folders", null, true, null))

            fun map(responseReader: ResponseReader): UserLoanApp {
                // The !! makes a missing __typename throw a NullPointerException instead of
                // building an object.
                val typename: String = responseReader.readString(UserLoanApp.FIELDS[0])!!
                // Each list element is read through LoanDocFolderListReader. A null list comes
                // back as null rather than empty.
                val loanDocFolders = responseReader.readList(UserLoanApp.FIELDS[1], LoanDocFolderListReader)
                return UserLoanApp(typename, loanDocFolders)
            }

            fun getFields(): Array<ResponseField> {
                return UserLoanApp.FIELDS
            }
        }

        /**
         * Compares typename first, then the folder list by List equality, so the order of elements
         * matters.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UserLoanApp) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (loanDocFolders != other.loanDocFolders) {
                return false
            }
            return true
        }

        /**
         * Combines the two field hashes with multiplier 31. For example, typename "A" (hash 65)
         * with null folders gives 65 * 31 + 0 = 2015.
         */
        override fun hashCode(): Int {
            return typename.hashCode() * 31 + (loanDocFolders?.hashCode() ?: 0)
        }

        /**
         * Uses the GraphQL field names as labels, not the Kotlin property names.
         */
        override fun toString(): String {
            return "User_loan_app(__typename=" + typename + ", loan_doc_folders=" + loanDocFolders + ")"
        }
    }

    /**
     * A folder keeps its own __typename, while all other folder fields live inside the
     * LoanDocFolderFragment held by fragments.
     */
    class LoanDocFolder(val typename: String, val fragments: Fragments) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // __typename is written first, then the fragment's fields are written into the
                    // same writer, so they sit on the same object and are not nested.
                    writer.writeString(LoanDocFolder.getFields()[0], this@LoanDocFolder.typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoanDocFolder) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return typename.hashCode() * 31 + fragments.hashCode()
        }


        override fun toString(): String {
            return "Loan_doc_folder(__typename=" + typename + ", fragments=" + fragments + ")"
        }

        /**
         * Wraps the one fragment spread on a folder; its map and marshaller delegate to
         * LoanDocFolderFragment.
         */
        class Fragments(
            val loanDocFolderFragment: LoanDocFolderFragment,
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // writeFragment places the fragment's own fields directly on the current
                        // object.
                        writer.writeFragment(loanDocFolderFragment.marshaller())
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (loanDocFolderFragment != other.loanDocFolderFragment) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return loanDocFolderFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(loanDocFolderFragment=" + loanDocFolderFragment + ")"
            }
            companion object {
                /**
                 * A single fragment entry keyed on __typename, which readFragment is given when
                 * resolving the spread.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null))

                fun getFields(): Array<ResponseField> {
                    return FIELDS
                }

                fun map(reader: ResponseReader): Fragments {
                    // The fragment is read through LoanDocFragmentReader, and !! makes a null
                    // fragment result throw a NullPointerException.
                    val folderFragment: LoanDocFolderFragment = reader.readFragment(getFields()[0],
                        LoanDocFragmentReader)!!
                    return Fragments(
                        folderFragment)
                }
            }

        }

        companion object {
            /**
             * Only index 0 is read by map; both entries are the same required __typename string
             * field.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null))

            fun getFields(): Array<ResponseField> {
                return FIELDS
            }

            /**
             * Reads __typename first, then the fragment from the same reader, the same order the
             * marshaller writes them.
             */
            fun map(reader: ResponseReader): LoanDocFolder {
                val typename: String = reader.readString(LoanDocFolder.getFields()[0])!!
                val fragments: LoanDocFolder.Fragments = LoanDocFolder.Fragments.map(reader)
                return LoanDocFolder(typename, fragments)
            }
        }
    }

    /**
     * Two queries are equal exactly when their loanAppGuid strings are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoanDocFoldersForLoanAppQuery) {
            return false
        }
        if (loanAppGuid != other.loanAppGuid) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return loanAppGuid.hashCode()
    }

    /**
     * Shows only loanAppGuid, the sole constructor value.
     */
    override fun toString(): String {
        return "LoanDocFoldersForLoanAppQuery(loanAppGuid=" + loanAppGuid + ")"
    }
}

/*
 * Sends one GraphQL query for a user's app_user and the borrower_action_button that matches a
 * given loan and loan application, and turns the reply into a tree of plain Kotlin objects. The
 * query class holds two optional string inputs, and its variables object writes only the defined
 * ones. On reply, responseFieldMapper starts at Data.fromReader, which reads user, then app_user,
 * then borrower_action_button. Each nested class reads its own RESPONSE_FIELDS by index and has a
 * marshaller that writes the same fields back in the same order. The query text, the
 * RESPONSE_FIELDS arrays and the variable names must all describe the same selection.
 */
package unnamed

import com.apollographql.apollo.api.Input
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
import java.util.Objects
import okio.ByteString
import apollo.OperationDefaults

/**
 * Both inputs default to Input.absent(), so a caller who supplies neither sends no variables at
 * all. That differs from passing an Input that holds null, which is defined and sends an explicit
 * null.
 */
class LoanAppButtonQuery (

        val loanGuid: Input<String> = Input.absent(),
        val loanAppGuid: Input<String> = Input.absent() ) : Query<LoanAppButtonQuery.Data, LoanAppButtonQuery.Data, Operation.Variables>, OperationDefaults<LoanAppButtonQuery.Data, LoanAppButtonQuery.Data, Operation.Variables> {
    // Only inputs that were explicitly defined are sent as variables
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // LinkedHashMap keeps insertion order, so loanGuid comes before loanAppGuid when both are
        // defined. With both absent the map is empty.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
            if (loanGuid.defined) {
                result["loanGuid"] = loanGuid.value
            }
            if (loanAppGuid.defined) {
                result["loanAppGuid"] = loanAppGuid.value
            }
            return result
        }
        // The conditions here must match valueMap. If one changes without the other, the
        // serialized variables and the value map disagree. Values are written with writeString to
        // match the String type declared in the query text.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                if (loanGuid.defined) {
                    writer.writeString("loanGuid", loanGuid.value)
                }
                if (loanAppGuid.defined) {
                    writer.writeString("loanAppGuid", loanAppGuid.value)
                }
            }
        }
    }
    /**
     * Returns the same object on every call; it reads the constructor inputs when asked, so it
     * always reflects them.
     */
    override fun variables(): Operation.Variables {
        return variables
    }
    /**
     * Parsing starts at the root Data type; every nested object is reached from there through the
     * readers' lambdas.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader -> Data.fromReader(responseReader) }
    }
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    /**
     * The flags choose whether the request body carries the operation id, the full query text, or
     * both. scalarTypeAdapters only matter for custom scalars, and this query uses only strings
     * and booleans.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
    override fun name(): OperationName {
        return OPERATION_NAME
    }
    /**
     * A fixed id sent in place of the query text when persisted queries are used. It is tied to
     * the exact QUERY_DOCUMENT, so the two are kept together.
     */
    override fun operationId(): String {
        return "2092fcd66311348b5ee2c9bf1ea8806b5458b2da2cf605796885707d7c07d2dd"
    }
    /**
     * Only the two inputs take part; the variables object is left out because it is derived from
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppButtonQuery) return false
        if (!Objects.equals(this.loanGuid, other.loanGuid)) return false
        if (!Objects.equals(this.loanAppGuid, other.loanAppGuid)) return false
        return true
    }
    override fun hashCode(): Int {
        // Same combination rule as equals: e.g. input hashes a and b give a*31+b, so swapping the
        // two inputs usually changes the hash.
        return loanGuid.hashCode() * 31 + loanAppGuid.hashCode()
    }
    override fun toString(): String {
        return "LoanAppButtonQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid)"
    }
    /**
     * Data is both the parsed and the returned type here, so nothing is wrapped.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }
    /**
     * Holds the user selection: __typename is required and app_user may be null.
     */
    class User {
        constructor(
                __typename: String,
                app_user: AppUser?) {
            this.__typename = __typename
            this.app_user = app_user
        }
        val __typename: String
        val app_user: AppUser?
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null app_user passes a null marshaller, which writes an explicit null for the
                // field.
                writer.writeObject(RESPONSE_FIELDS[1], app_user?.marshaller())
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false
            if (__typename != other.__typename) return false
            if (app_user != other.app_user) return false
            return true
        }
        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + (app_user?.hashCode() ?: 0)
        }
        override fun toString(): String {
            return "User(__typename=${__typename}, app_user=${app_user})"
        }
        companion object {
            /**
             * Index 0 and 1 are used by both fromReader and marshaller. The fourth argument marks
             * whether the field is optional, which decides where !! is applied when reading.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("app_user", "app_user", null, true, null))
            fun fromReader(reader: ResponseReader): User {
                // The !! makes a missing __typename throw here instead of building a partial
                // object. The lambda runs only when app_user is present; otherwise the field reads
                // as null.
                return User(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<AppUser>(RESPONSE_FIELDS[1]) { reader -> AppUser.fromReader(reader) })
            }
        }
    }
    /**
     * Root of the parsed response. A missing user leaves the whole result null below this level.
     */
    class Data : Operation.Data {
        constructor(user: User?) {
            this.user = user
        }
        val user: User?
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], user?.marshaller())
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (user != other.user) return false
            return true
        }
        override fun hashCode(): Int {
            // Returns 0 when user is null, matching equals, which treats two null users as equal.
            return user?.hashCode() ?: 0
        }
        override fun toString(): String {
            return "Data(user=${user})"
        }
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("user", "user", null, true, null))
            fun fromReader(reader: ResponseReader): Data {
                return Data(reader.readObject<User>(RESPONSE_FIELDS[0]) { reader -> User.fromReader(reader) })
            }
        }
    }
    /**
     * Holds the button data: four required fields and an optional loanAppGuid, which stays null
     * when the server sends none.
     */
    class BorrowerActionButton {
        constructor(
                __typename: String,
                title: String,
                buttonMessage: String,
                startNewLoanApp: Boolean,
                loanAppGuid: String?) {
            this.__typename = __typename
            this.title = title
            this.buttonMessage = buttonMessage
            this.startNewLoanApp = startNewLoanApp
            this.loanAppGuid = loanAppGuid
        }
        val __typename: String
        val title: String
        val buttonMessage: String
        val startNewLoanApp: Boolean
        val loanAppGuid: String?
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                writer.writeString(RESPONSE_FIELDS[2], buttonMessage)
                writer.writeBoolean(RESPONSE_FIELDS[3], startNewLoanApp)
                writer.writeString(RESPONSE_FIELDS[4], loanAppGuid)
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BorrowerActionButton) return false
            if (__typename != other.__typename) return false
            if (title != other.title) return false
            if (buttonMessage != other.buttonMessage) return false
            if (startNewLoanApp != other.startNewLoanApp) return false
            if (loanAppGuid != other.loanAppGuid) return false
            return true
        }
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + buttonMessage.hashCode()
            // The boolean adds 1 or 0. With only startNewLoanApp differing, the two hashes differ
            // by exactly 31.
            result = 31 * result + (if (startNewLoanApp) 1 else 0)
            result = 31 * result + (loanAppGuid?.hashCode() ?: 0)
            return result
        }
        override fun toString(): String {
            return "Borrower_action_button(__typename=${__typename}, title=${title}, buttonMessage=${buttonMessage}, startNewLoanApp=${startNewLoanApp}, loanAppGuid=${loanAppGuid})"
        }
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("title", "title", null, false, null), ResponseField.forString("buttonMessage", "buttonMessage", null, false, null), ResponseField.forBoolean("startNewLoanApp", "startNewLoanApp", null, false, null), ResponseField.forString("loanAppGuid", "loanAppGuid", null, true, null))
            fun fromReader(reader: ResponseReader): BorrowerActionButton {
                // readBoolean returns a nullable value, so !! is needed to fill the non-null
                // property; a missing startNewLoanApp throws. Only the fifth field, loanAppGuid,
                // may be absent.
                return BorrowerActionButton(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!, reader.readString(RESPONSE_FIELDS[2])!!, reader.readBoolean(RESPONSE_FIELDS[3])!!, reader.readString(RESPONSE_FIELDS[4]))
            }
        }
    }
    /**
     * Links the user to its button; borrower_action_button is the only field in the query that
     * takes arguments.
     */
    class AppUser {
        constructor(
                __typename: String,
                borrower_action_button: BorrowerActionButton?) {
            this.__typename = __typename
            this.borrower_action_button = borrower_action_button
        }
        val __typename: String
        val borrower_action_button: BorrowerActionButton?
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], borrower_action_button?.marshaller())
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppUser) return false
            if (__typename != other.__typename) return false
            if (borrower_action_button != other.borrower_action_button) return false
            return true
        }
        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + (borrower_action_button?.hashCode() ?: 0)
        }
        override fun toString(): String {
            return "App_user(__typename=${__typename}, borrower_action_button=${borrower_action_button})"
        }
        companion object {
            /**
             * The argument map names loanGuid and loanAppGuid as variables. They are resolved from
             * the operation's variables when this field is read or cached, so these names must
             * match the keys written in valueMap.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("borrower_action_button", "borrower_action_button", mapOf(
                            "loan_guid" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "loanGuid"),
                            "loan_app_guid" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "loanAppGuid")), true, null))
            fun fromReader(reader: ResponseReader): AppUser {
                // As in User, __typename must be present, while the button is read only when the
                // server returns one.
                return AppUser(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<BorrowerActionButton>(RESPONSE_FIELDS[1]) { reader -> BorrowerActionButton.fromReader(reader) })
            }
        }
    }
    companion object {
        /**
         * Must match the name after "query" in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "loanAppButtonQuery"
            }
        }
        /**
         * Minified once when the companion loads. The \$ escapes keep Kotlin from treating the
         * variable names as templates. Adding a field means changing this text, the matching
         * RESPONSE_FIELDS, the constructor and the marshaller together.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query loanAppButtonQuery(\$loanGuid: String, \$loanAppGuid: String) {\n" + "  user {\n" + "    __typename\n" + "    app_user {\n" + "      __typename\n" + "      borrower_action_button(loan_guid: \$loanGuid, loan_app_guid: \$loanAppGuid) {\n" + "        __typename\n" + "        title\n" + "        buttonMessage\n" + "        startNewLoanApp\n" + "        loanAppGuid\n" + "      }\n" + "    }\n" + "  }\n" + "}")
    }
}

/*
 * Builds a GraphQL mutation request that asks the server to send an email about a loan document,
 * and turns the server's reply back into typed objects. The constructor values become operation
 * variables through the anonymous Operation.Variables object, which writes them into the request
 * and also exposes them as a map. Optional values arrive as Input and are left out entirely when
 * not defined. composeRequestBody passes this instance, with the fixed query text, name and id
 * from the companion, to OperationRequestBodyComposer. Replies are read by responseFieldMapper
 * into SendLetterEmailData, which reads its nested SendEmail, and both can write themselves back
 * out with marshallers over the same RESPONSE_FIELDS tables.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.EmailType
import apollo.OperationDefaults

/**
 * loanDocGuid and emailType are required, matching ID! and EmailType! in the query text. The three
 * Input values match the nullable ID, ID and String variables. Two instances built with the same
 * five values compare and hash equal.
 */
class SendLetterEmailMutation(
    val loanDocGuid: String,
    val emailType: EmailType,
    val loanGuid: Input<String>,
    val loanAppGuid: Input<String>,
    val email: Input<String>
) : Mutation<SendLetterEmailMutation.SendLetterEmailData, SendLetterEmailMutation.SendLetterEmailData,
        Operation.Variables>, OperationDefaults<SendLetterEmailMutation.SendLetterEmailData, SendLetterEmailMutation.SendLetterEmailData,
        Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Required variables are written unconditionally, and each Input only when defined. An
        // absent Input therefore produces no key at all, while a defined Input hands its
        // possibly-null value to the writer. The GUIDs go through writeCustom with
        // CustomScalar.ID, so the ScalarTypeAdapters given to composeRequestBody decide their
        // encoding; emailType is sent as its rawValue string.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("loanDocGuid", CustomScalar.ID, this@SendLetterEmailMutation.loanDocGuid)
                writer.writeString("emailType", this@SendLetterEmailMutation.emailType.rawValue)
                if (this@SendLetterEmailMutation.loanGuid.defined) {
                    writer.writeCustom("loanGuid", CustomScalar.ID, this@SendLetterEmailMutation.loanGuid.value)
                }
                if (this@SendLetterEmailMutation.loanAppGuid.defined) {
                    writer.writeCustom("loanAppGuid", CustomScalar.ID, this@SendLetterEmailMutation.loanAppGuid.value)
                }
                if (this@SendLetterEmailMutation.email.defined) {
                    writer.writeString("email", this@SendLetterEmailMutation.email.value)
                }
            }
        }

        // Uses the same key names and the same defined checks as the marshaller, so the map has
        // two to five entries. Example: with only email defined, the keys are loanDocGuid,
        // emailType and email.
        override fun valueMap(): Map<String, Any?> {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map.put("loanDocGuid", this@SendLetterEmailMutation.loanDocGuid)
            // This map holds the EmailType itself, while the marshaller writes rawValue. Code
            // reading valueMap gets the enum, not the wire string.
            map.put("emailType", this@SendLetterEmailMutation.emailType)
            if (this@SendLetterEmailMutation.loanGuid.defined) {
                map.put("loanGuid", this@SendLetterEmailMutation.loanGuid.value)
            }
            if (this@SendLetterEmailMutation.loanAppGuid.defined) {
                map.put("loanAppGuid", this@SendLetterEmailMutation.loanAppGuid.value)
            }
            if (this@SendLetterEmailMutation.email.defined) {
                map.put("email", this@SendLetterEmailMutation.email.value)
            }
            return map
        }
    }

    /**
     * Returns the same Variables object on every call rather than building a new one.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = SendLetterEmailMutation.OPERATION_NAME

    override fun queryDocument(): String = SendLetterEmailMutation.QUERY_DOCUMENT

    /**
     * The two flags are passed straight through. The composer receives this whole instance, so
     * name, query document, id and variables all come from the methods of this class.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    /**
     * Data and result are the same class, so nothing is wrapped and a null passes through
     * unchanged.
     */
    override fun wrapData(data: SendLetterEmailMutation.SendLetterEmailData?): SendLetterEmailMutation.SendLetterEmailData? = data

    override fun responseFieldMapper(): ResponseFieldMapper<SendLetterEmailMutation.SendLetterEmailData> =
        object : ResponseFieldMapper<SendLetterEmailMutation.SendLetterEmailData> {
            override fun map(responseReader: ResponseReader): SendLetterEmailMutation.SendLetterEmailData =
                SendLetterEmailData.fromReader(responseReader)
        }

    /**
     * Constant for every instance and independent of the variable values.
     */
    override fun operationId(): String =
        "bd2a2f76311cf520b68b01f3a6f04a4f6746c16cc53f02de68d09b3eda26eb60"

    /**
     * The Input wrappers are compared directly, not just their values, so how absent and defined
     * Inputs match is left to Input's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SendLetterEmailMutation) {
            return false
        }
        if (this.loanDocGuid != other.loanDocGuid) {
            return false
        }
        if (this.emailType != other.emailType) {
            return false
        }
        if (this.loanGuid != other.loanGuid) {
            return false
        }
        if (this.loanAppGuid != other.loanAppGuid) {
            return false
        }
        if (this.email != other.email) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, using the same five fields as
     * equals. loanDocGuid's hash ends up multiplied by 31 four times, emailType's three times and
     * email's not at all.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + this.loanDocGuid.hashCode()
        result = result * 31 + this.emailType.hashCode()
        result = result * 31 + this.loanGuid.hashCode()
        result = result * 31 + this.loanAppGuid.hashCode()
        result = result * 31 + this.email.hashCode()
        return result
    }

    override fun toString(): String {
        return ("SendLetterEmailMutation(" + "loanDocGuid=" + loanDocGuid + ", " + "emailType=" + emailType + ", " +
                "loanGuid=" + loanGuid + ", " + "loanAppGuid=" + loanAppGuid + ", " + "email=" + email + ")")
    }

    /**
     * Result object of send_email: __typename and success are required and error may be null.
     * marshaller and fromReader index RESPONSE_FIELDS by position, so the array order (typename,
     * success, error) must stay in step with both.
     */
    class SendEmail(val __typename: String, val success: Boolean, val error: String?) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(SendEmail.RESPONSE_FIELDS[0], this@SendEmail.__typename)
                writer.writeBoolean(SendEmail.RESPONSE_FIELDS[1], this@SendEmail.success)
                writer.writeString(SendEmail.RESPONSE_FIELDS[2], this@SendEmail.error)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SendEmail) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.success != other.success) {
                return false
            }
            if (this.error != other.error) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = result * 31 + this.__typename.hashCode()
            // success adds 1 when true and 0 when false; a null error also adds 0.
            result = result * 31 + (if (this.success) 1 else 0)
            result = result * 31 + (this.error?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return ("Send_email(" + "__typename=" + __typename + ", " + "success=" + success + ", " +
                    "error=" + error + ")")
        }

        companion object {
            /**
             * The fourth argument marks a field optional: false for __typename and success, true
             * for error, matching the nullable constructor parameter.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forBoolean("success", "success", null,
                    false, null), ResponseField.forString("error", "error", null, true, null))

            /**
             * Fields are read in array order. The !! on the first two throws NullPointerException
             * if the reply nulls or omits __typename or success, while a missing error just
             * becomes null.
             */
            fun fromReader(reader: ResponseReader): SendLetterEmailMutation.SendEmail =
                SendEmail(reader.readString(SendEmail.RESPONSE_FIELDS[0])!!, reader.readBoolean(SendEmail.RESPONSE_FIELDS[1])!!, reader.readString(SendEmail.RESPONSE_FIELDS[2]))
        }
    }

    /**
     * send_email is nullable, matching the optional object field. The marshaller then hands
     * writeObject a null marshaller.
     */
    class SendLetterEmailData(val send_email: SendEmail?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer -> writer.writeObject(SendLetterEmailData.RESPONSE_FIELDS[0], this@SendLetterEmailData.send_email?.marshaller()) }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SendLetterEmailData) {
                return false
            }
            if (this.send_email != other.send_email) {
                return false
            }
            return true
        }

        override fun hashCode(): Int =
            this.send_email?.hashCode() ?: 0

        override fun toString(): String = ("Data(" + "send_email=" + send_email + ")")

        companion object {
            // Each snake_case server argument is tied to a camelCase variable, the same pairing
            // the query text uses; for example, loan_doc_guid reads the variable loanDocGuid.
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("send_email",
                    "send_email", mapOf("loan_doc_guid" to mapOf("kind" to "Variable", "variableName" to "loanDocGuid"), "email_type" to mapOf("kind" to "Variable", "variableName" to "emailType"), "loan_guid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"), "loan_app_guid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid"),
                    "email" to mapOf("kind" to "Variable", "variableName" to "email")), true, null))

            // readObject passes a nested reader to SendEmail.fromReader. For this optional field,
            // a null value in the reply yields a null send_email.
            fun fromReader(reader: ResponseReader): SendLetterEmailMutation.SendLetterEmailData =
                SendLetterEmailData(reader.readObject<SendEmail>(
                    SendLetterEmailData.RESPONSE_FIELDS[0]) { reader -> SendEmail.fromReader(reader) }
                )
        }
    }

    companion object {
        /**
         * Minified once when the companion initializes. Required variables carry !, and the
         * selection set asks for exactly the three fields SendEmail reads.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation sendLetterEmail(\$loanDocGuid: ID!, \$emailType: EmailType!, \$loanGuid: ID, \$loanAppGuid: ID, \$email: String) {\n  send_email(loan_doc_guid: \$loanDocGuid, email_type: \$emailType, loan_guid: \$loanGuid, loan_app_guid: \$loanAppGuid, email: \$email) {\n    __typename\n    success\n    error\n  }\n}")
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "sendLetterEmail"
        }
    }
}

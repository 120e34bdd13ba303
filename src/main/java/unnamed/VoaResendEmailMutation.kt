/*
 * Builds a GraphQL mutation that asks the server to resend an email for one order identified by
 * order_guid, and parses the reply. The one constructor value becomes the only operation variable:
 * it is written as an ID custom scalar and also offered as a map. composeRequestBody hands this
 * instance, with the fixed query text, name and id from the companion, to
 * OperationRequestBodyComposer. responseFieldMapper reads the reply into VoaResendEmailData, whose
 * nested VoaResendEmail holds __typename and a success flag. Both can write themselves back out
 * through marshallers over the same RESPONSE_FIELDS tables.
 */
package unnamed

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
import apollo.OperationDefaults

/**
 * order_guid is required (ID! in the query), so there is no Input wrapper and no absent case;
 * equality and hashing rest on it alone.
 */
class VoaResendEmailMutation(
    val order_guid: String
) : Mutation<VoaResendEmailMutation.VoaResendEmailData, VoaResendEmailMutation.VoaResendEmailData,
        Operation.Variables>, OperationDefaults<VoaResendEmailMutation.VoaResendEmailData, VoaResendEmailMutation.VoaResendEmailData,
        Operation.Variables> {

    /**
     * Created once per instance. Both the marshaller and valueMap emit exactly one entry, under
     * order_guid, the name the query declares as $order_guid.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("order_guid", CustomScalar.ID, this@VoaResendEmailMutation.order_guid)
            }
        }

        // The value type is Any rather than Any? because the single value is a non-null String.
        override fun valueMap(): Map<String, Any> {
            val map: MutableMap<String, Any> = mutableMapOf()
            map.put("order_guid", this@VoaResendEmailMutation.order_guid)
            return map
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = VoaResendEmailMutation.OPERATION_NAME

    override fun queryDocument(): String = VoaResendEmailMutation.QUERY_DOCUMENT

    /**
     * The flags pass straight through. The composer gets this instance and so draws on its name,
     * query document, id and variables.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    /**
     * Data and result are the same class, so nothing is wrapped and null stays null.
     */
    override fun wrapData(data: VoaResendEmailMutation.VoaResendEmailData?): VoaResendEmailMutation.VoaResendEmailData? = data

    override fun responseFieldMapper(): ResponseFieldMapper<VoaResendEmailMutation.VoaResendEmailData> =
        object : ResponseFieldMapper<VoaResendEmailMutation.VoaResendEmailData> {
            override fun map(responseReader: ResponseReader): VoaResendEmailMutation.VoaResendEmailData =
                VoaResendEmailData.fromReader(responseReader)
        }

    /**
     * Fixed for every instance; it does not vary with order_guid.
     */
    override fun operationId(): String =
        "76d578cc8a63b4b3d5be7f5a76c4c39187c965a5ef43b031562eff6271d1b4d3"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VoaResendEmailMutation) {
            return false
        }
        if (this.order_guid != other.order_guid) {
            return false
        }
        return true
    }

    /**
     * With a single field, the hash is just order_guid's hash, and no 31 multiplier is applied.
     */
    override fun hashCode(): Int = this.order_guid.hashCode()

    override fun toString(): String = ("VoaResendEmailMutation(" + "order_guid=" + order_guid + ")")

    /**
     * Holds only the required __typename and success. Indices 0 and 1 of RESPONSE_FIELDS are
     * shared by marshaller and fromReader, so their order must match both.
     */
    class VoaResendEmail(val __typename: String, val success: Boolean) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(VoaResendEmail.RESPONSE_FIELDS[0], this@VoaResendEmail.__typename)
                writer.writeBoolean(VoaResendEmail.RESPONSE_FIELDS[1], this@VoaResendEmail.success)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is VoaResendEmail) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.success != other.success) {
                return false
            }
            return true
        }

        // Example: with a typename hash of h, success true gives h*31 + 1 and false gives h*31.
        override fun hashCode(): Int {
            var result = 0
            result = result * 31 + this.__typename.hashCode()
            result = result * 31 + (if (this.success) 1 else 0)
            return result
        }

        override fun toString(): String {
            return ("Voa_resend_email(" + "__typename=" + __typename + ", " + "success=" + success + ")")
        }

        companion object {
            /**
             * Both fields are marked non-optional by the fourth argument, false.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forBoolean("success", "success", null,
                    false, null))

            /**
             * Each !! throws NullPointerException if the reply omits or nulls that field.
             */
            fun fromReader(reader: ResponseReader): VoaResendEmailMutation.VoaResendEmail =
                VoaResendEmail(reader.readString(VoaResendEmail.RESPONSE_FIELDS[0])!!, reader.readBoolean(VoaResendEmail.RESPONSE_FIELDS[1])!!)
        }
    }

    /**
     * voa_resend_email is nullable. When it is absent, the marshaller passes a null marshaller to
     * writeObject.
     */
    class VoaResendEmailData(val voa_resend_email: VoaResendEmail?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer -> writer.writeObject(VoaResendEmailData.RESPONSE_FIELDS[0], this@VoaResendEmailData.voa_resend_email?.marshaller()) }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is VoaResendEmailData) {
                return false
            }
            if (this.voa_resend_email != other.voa_resend_email) {
                return false
            }
            return true
        }

        override fun hashCode(): Int =
            this.voa_resend_email?.hashCode() ?: 0

        override fun toString(): String = ("Data(" + "voa_resend_email=" + voa_resend_email + ")")

        companion object {
            // Binds the server argument order_guid to the variable order_guid, as the query text
            // does.
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("voa_resend_email",
                    "voa_resend_email", mapOf("order_guid" to mapOf("kind" to "Variable", "variableName"
                    to "order_guid")), true, null))

            // A null voa_resend_email in the reply gives a null field; otherwise the nested reader
            // goes to VoaResendEmail.fromReader.
            fun fromReader(reader: ResponseReader): VoaResendEmailMutation.VoaResendEmailData =
                VoaResendEmailData(reader.readObject<VoaResendEmail>(
                    VoaResendEmailData.RESPONSE_FIELDS[0]
                ) { reader -> VoaResendEmail.fromReader(reader) })
        }
    }

    companion object {
        /**
         * Minified once when the companion initializes. The selection set asks for __typename and
         * success, exactly the fields VoaResendEmail reads.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation voaResendEmail(\$order_guid: ID!) {\n  voa_resend_email(order_guid: \$order_guid) {\n    __typename\n    success\n  }\n}")
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "voaResendEmail"
        }
    }
}

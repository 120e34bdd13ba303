/*
 * Defines the approveVOIE GraphQL mutation as an Apollo operation. It sends one orderGuid as an ID
 * variable and maps the reply into Data, which holds an optional VerificationVoieApproveReport.
 * The client builds the request from variables(), queryDocument(), operationId() and name()
 * through composeRequestBody. It decodes the reply by handing a ResponseReader to
 * responseFieldMapper, which goes to Data.invoke and then to VerificationVoieApproveReport.invoke.
 * The marshaller methods walk the same fields the other way to write a decoded result back out,
 * and each nested class keeps its field list in a companion RESPONSE_FIELDS array that reading and
 * writing index by position.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * ApproveVOIE
 * =================================
 * mutation approveVOIE($orderGuid: ID!) {
 *   verificationVoieApproveReport(voieGuid: $orderGuid) {
 *     __typename
 *     success
 *   }
 * }
 * =================================
 * ApproveVoieMutation
 */
class ApproveVoieMutation(
    val orderGuid: String
) : Mutation<ApproveVoieMutation.Data, ApproveVoieMutation.Data, Operation.Variables>, OperationDefaults<ApproveVoieMutation.Data, ApproveVoieMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The name "orderGuid" must match the $orderGuid variable in QUERY_DOCUMENT
                    // and the variableName in Data.RESPONSE_FIELDS. It is written as the ID custom
                    // scalar, so the client's scalar adapters encode it.
                    writer.writeCustom("orderGuid", CustomScalar.ID, orderGuid)
                }
            }
        }

        override fun valueMap(): MutableMap<String, Any?> {
            // Returns a new map on each call, so a caller can change it without touching the
            // mutation.
            var result = mutableMapOf<String, Any?>()
            result["orderGuid"] = orderGuid
            return result
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Decoding starts here: Data.invoke reads the single top-level field from the reader.
        return ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT;

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Delegates to the library composer; the two flags decide whether the body carries the
        // operation id and whether it carries the document text.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Data is both the raw and the wrapped result type, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun operationId(): String = OPERATION_ID;

    override fun name(): OperationName = OPERATION_NAME;

    /**
     * Equality rests only on orderGuid, so two mutations built for the same guid are equal and
     * share a hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApproveVoieMutation) return false
        return orderGuid == other.orderGuid
    }

    override fun hashCode(): Int {
        return orderGuid.hashCode()
    }

    override fun toString(): String = "ApproveVOIEMutation(orderGuid=$orderGuid)"


    /**
     * Top-level response; verificationVoieApproveReport is null when the server sends null for
     * that field, as its optional flag in RESPONSE_FIELDS allows.
     */
    class Data(
        val verificationVoieApproveReport: VerificationVoieApproveReport?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The safe call passes a null marshaller for a null report instead of
                    // throwing.
                    writer.writeObject(Data.RESPONSE_FIELDS[0], verificationVoieApproveReport?.marshaller())
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return verificationVoieApproveReport == other.verificationVoieApproveReport
        }

        override fun hashCode(): Int = verificationVoieApproveReport?.hashCode() ?: 0


        override fun toString(): String =
            "Data(verificationVoieApproveReport=${verificationVoieApproveReport})"

        companion object {
            /**
             * The argument map ties the server argument voieGuid to the orderGuid variable, and
             * true marks the object as nullable. The array order fixes the index 0 that invoke and
             * marshaller use.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "verificationVoieApproveReport",
                    "verificationVoieApproveReport",
                    mapOf(
                        "voieGuid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "orderGuid"
                        )
                    ),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // readObject runs the lambda only for a non-null object, giving it a reader scoped
                // to that object.
                return Data(reader.readObject<VerificationVoieApproveReport>(Data.RESPONSE_FIELDS[0]) { reader ->
                    VerificationVoieApproveReport.invoke(reader)
                })
            }
        }
    }

    class VerificationVoieApproveReport(
        val __typename: String,
        val success: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(VerificationVoieApproveReport.RESPONSE_FIELDS[0], __typename)
                    writer.writeBoolean(VerificationVoieApproveReport.RESPONSE_FIELDS[1], success)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VerificationVoieApproveReport) return false

            if (__typename != other.__typename) return false
            if (success != other.success) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Combines the fields with the usual 31 multiplier: __typename "A" (hash 65) with
            // success true gives 31*65+1 = 2016.
            result = 31 * result + (if (success) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "VerificationVoieApproveReport(__typename=${__typename}, success=${success})"
        }

        companion object {
            /**
             * Both fields are non-nullable (false), and their positions 0 and 1 are the ones
             * marshaller and invoke index.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("success", "success", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): VerificationVoieApproveReport {
                // The !! makes a missing or null value throw NullPointerException instead of
                // building a report with a null in a non-null field.
                var __typename = reader.readString(VerificationVoieApproveReport.RESPONSE_FIELDS[0])!!
                var success = reader.readBoolean(VerificationVoieApproveReport.RESPONSE_FIELDS[1])!!

                return VerificationVoieApproveReport(__typename, success)
            }
        }


    }

    companion object {
        const val OPERATION_ID: String =
            "6ca0813f30a30075dbba0497c2f503753ed660bb9e025a7d386776080663b539"
        /**
         * The \$ escapes stop Kotlin string templates, so $orderGuid reaches the server as
         * written; minify collapses the layout whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation approveVOIE(\$orderGuid: ID!) {\n  verificationVoieApproveReport(voieGuid: \$orderGuid) {\n    __typename\n    success\n  }\n}"
        )
        /**
         * Returned by name(); the string matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "approveVOIE"
            }
        }
    }

}

/*
 * Defines the Apollo refreshVOIE mutation, which sends an order GUID as the ID! variable orderGuid
 * and reads back a verificationVoieRefreshReport object holding __typename and success. Outgoing
 * requests pass through composeRequestBody, which hands this operation and its flags to
 * OperationRequestBodyComposer. Responses come back through DataFieldMapper, which calls Data.map,
 * and Data.map calls VerificationVoieRefreshReport.map for the nested object. Each data class
 * pairs a RESPONSE_FIELDS array with a marshaller that writes the same fields by the same indexes,
 * so reading and writing stay symmetric.
 */
package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import apollo.OperationDefaults

/**
 * Equality and hashing use only orderGuid, so two instances built with the same GUID compare
 * equal.
 */
class RefreshVoieMutation(val orderGuid: String) : Mutation<RefreshVoieMutation.Data, RefreshVoieMutation.Data, Operation.Variables>, OperationDefaults<RefreshVoieMutation.Data, RefreshVoieMutation.Data, Operation.Variables> {
    
    /**
     * The report is nullable because its ResponseField is declared optional, so a missing or null
     * field maps to null instead of failing.
     */
    class Data(val verificationVoieRefreshReport: VerificationVoieRefreshReport?) : Operation.Data {
        
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes the nested report through its own marshaller; when the report is
                    // null, a null marshaller is passed for field 0.
                    writer.writeObject(RESPONSE_FIELDS[0], verificationVoieRefreshReport?.marshaller())
                }
            }
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            
            return other is Data && this.verificationVoieRefreshReport == other.verificationVoieRefreshReport
        }
        
        override fun hashCode(): Int {
            // A null report hashes to 0, which agrees with equals treating two null reports as
            // equal.
            return verificationVoieRefreshReport?.hashCode() ?: 0
        }
        
        override fun toString(): String {
            return "Data(verificationVoieRefreshReport=$verificationVoieRefreshReport)"
        }
        
        companion object {
            /**
             * The argument map binds the field's voieOrderGuid argument to the operation variable
             * orderGuid rather than to a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("verificationVoieRefreshReport", "verificationVoieRefreshReport", mapOf("voieOrderGuid" to mapOf("kind" to "Variable", "variableName" to "orderGuid")), true, null)
            )

            
            /**
             * Reads field 0 as an object and hands the nested reader to
             * VerificationVoieRefreshReport.map.
             */
            fun map(reader: ResponseReader)= Data(reader.readObject(RESPONSE_FIELDS[0]) { VerificationVoieRefreshReport.map(it) })
        }
    }
    
    /**
     * Nested payload in which typename carries the GraphQL __typename; both fields are declared
     * non-optional in RESPONSE_FIELDS.
     */
    class VerificationVoieRefreshReport(val typename: String, val success: Boolean) {
        
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Index 0 is __typename and index 1 is success, the same order that map reads
                    // them in.
                    writer.writeString(RESPONSE_FIELDS[0], typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], success)
                }
            }
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            
            return other is VerificationVoieRefreshReport && this.typename == other.typename && this.success == other.success
        }
        
        override fun hashCode(): Int {
            // Combines the typename hash with 1 or 0 for success using the multiplier 31; for
            // example, a typename hash of 5 with success true gives 31*5+1 = 156.
            var result = typename.hashCode()
            result = 31 * result + (if (success) 1 else 0)
            return  result
        }
        
        override fun toString(): String {
            return "VerificationVoieRefreshReport(__typename=$typename, success=$success)"
        }
        
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("success", "success", null, false, null)
            )

            
            fun map(reader: ResponseReader): VerificationVoieRefreshReport {
                // Both fields are non-optional, so !! turns a null read into a
                // NullPointerException instead of producing a half-built report.
                val _name = reader.readString(RESPONSE_FIELDS[0])!!
                val _success = reader.readBoolean(RESPONSE_FIELDS[1])!!
    
                val _typename = _name
                val _success_ = _success
                return VerificationVoieRefreshReport(_typename, _success_)
            }
        }
    }
    
    /**
     * Returned by responseFieldMapper(), which creates a new instance on each call; it only
     * forwards the reader to Data.map.
     */
    class DataFieldMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.map(responseReader)
        }
    }
    
    companion object {
        /**
         * Minified once, when the companion initialises; the document declares orderGuid as ID!
         * and passes it as voieOrderGuid, the same binding as in Data.RESPONSE_FIELDS.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("mutation refreshVOIE(\$orderGuid: ID!) {\n  verificationVoieRefreshReport(voieOrderGuid: \$orderGuid) {\n    __typename\n    success\n  }\n}")

        /**
         * Supplies the GraphQL operation name refreshVOIE, not the Kotlin class name.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "refreshVOIE"
            }
        }
    }
    
    override fun operationId(): String {
        // Returns a fixed identifier string that does not depend on orderGuid.
        return "ece1d0216d606916d16bd8f53f8f0258a99185e31d23d31d1f437a3d6355c221"
    }

    override fun queryDocument(): String {
        return OPERATION_DOCUMENT
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        return other is RefreshVoieMutation && this.orderGuid == other.orderGuid
    }
    
    override fun hashCode(): Int {
        return orderGuid.hashCode()
    }
    
    override fun toString(): String {
        return "RefreshVOIEMutation(orderGuid=$orderGuid)"
    }
    
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Delegates body building to OperationRequestBodyComposer, passing through the
        // persisted-query flag, the include-document flag and the scalar adapters.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
    
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataFieldMapper()
    }
    
    override fun wrapData(data: Data?): Data? {
        // Data and wrapped data are the same type here, so the value is returned unchanged.
        return data
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

        override fun marshaller(): InputFieldMarshaller {
            return OrderGuidVariablesWriter(this@RefreshVoieMutation)
        }

        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order; its single orderGuid entry matches the
            // $orderGuid variable in the document.
            val variables = LinkedHashMap<String, Any>()
            variables.put("orderGuid", this@RefreshVoieMutation.orderGuid)
            return variables
        }
    }
    
    override fun variables(): Operation.Variables {
        return variables
    }
    
    override fun name(): OperationName {
        return OPERATION_NAME
    }
    
    class OrderGuidVariablesWriter(private val mutation: RefreshVoieMutation) :
        InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // writeCustom with CustomScalar.ID sends the GUID as the ID custom scalar, so the
            // scalar adapters encode it rather than it being written as a plain string.
            writer.writeCustom("orderGuid", CustomScalar.ID, mutation.orderGuid)
        }
    }
}

/*
 * Describes a GraphQL mutation named ausRun that takes one loan ID and reads back a nested result
 * for Apollo's client runtime. The request side is the query document, the loanGuid variable and
 * composeRequestBody, which hands this operation to OperationRequestBodyComposer. The response
 * side runs from responseFieldMapper through DataMapper into Data.map, then AusRun.map, then
 * Request.map, each reading its fields by position in its own FIELDS array. The marshallers walk
 * the same tree in reverse. The selection in QUERY_DOCUMENT and the three FIELDS arrays must
 * describe the same fields.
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
import kotlin.jvm.Transient
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

data class AusRunMutation(
    val loanGuid: String
) : Mutation<AusRunMutation.Data, AusRunMutation.Data, Operation.Variables>, OperationDefaults<AusRunMutation.Data, AusRunMutation.Data, Operation.Variables> {

    /**
     * Fixed identifier for this operation; the request composer may send it in place of or
     * alongside the document when autoPersistQueries is set.
     */
    override fun operationId(): String = "e10e9d6a06ec21d8836fc7c417fde30c72a5023a1a226b3ced7169e8cb770698"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    /**
     * The parsed and wrapped data share one type, so wrapping hands back the same object, null
     * included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION_NAME

    // Built once per instance and left out of equality and serialization
    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        // Holds exactly one entry, keyed by the same name as the $loanGuid variable in the
        // document.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["loanGuid"] = loanGuid
            return result
        }

        // Writes loanGuid through the ID custom scalar adapter, matching the ID! type declared for
        // the variable.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The composer reads the document, variables and operation id back from this instance.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Mirrors the request selection; guid is nullable because its field is marked optional.
     */
    data class Request (
        val __typename: String,
        val guid: String?

    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Request) return false

            if (__typename != other.__typename) return false
            if (guid != other.guid) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // The factor 31 mixes the two fields; a null guid contributes 0, so Request("R", null)
            // hashes to "R".hashCode() * 31.
            result = 31 * result + (guid?.hashCode() ?: 0)
            return result
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { responseWriter ->
                responseWriter.writeString(FIELDS[0], __typename)
                // The cast is needed because FIELDS is typed as plain ResponseField, and
                // writeCustom needs the custom type field to find the scalar adapter.
                responseWriter.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
            }
        }

        companion object {

            fun map(responseReader: ResponseReader): Request {
                // The !! throws if the response lacks __typename, which FIELDS marks as not
                // optional.
                val __typename = responseReader.readString(FIELDS[0])!!
                val guid = responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)

                return Request(__typename = __typename,guid = guid)
            }

            /**
             * map and marshaller both index this array, so reordering entries changes which field
             * each index reads and writes.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null)
            )
        }
    }

    data class AusRun (
        val __typename: String,
        val request: Request?

    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AusRun) return false

            if (__typename != other.__typename) return false
            if (request != other.request) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (request?.hashCode() ?: 0)
            return result
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { responseWriter ->
                responseWriter.writeString(FIELDS[0], __typename)
                // A null request is written as a null object rather than skipped.
                responseWriter.writeObject(FIELDS[1], request?.marshaller())
            }
        }

        companion object {

            fun map(responseReader: ResponseReader): AusRun {
                val __typename = responseReader.readString(FIELDS[0])!!
                // The lambda maps the nested object with Request.map using the reader scoped to
                // that object.
                val request = responseReader.readObject<Request>(FIELDS[1]) { reader ->
                    Request.map(reader)
                }

                return AusRun(__typename = __typename,
                        request = request)
            }

            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("request", "request", null, true, null)
            )
        }
    }

    data class Data (
        val ausRun: AusRun?

    ) : Operation.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (ausRun != other.ausRun) return false

            return true
        }

        override fun hashCode(): Int {
            // Only one field, so a null ausRun hashes to 0.
            return ausRun?.hashCode() ?: 0
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { responseWriter ->
                responseWriter.writeObject(FIELDS[0], ausRun?.marshaller())
            }
        }

        companion object {

            fun map(responseReader: ResponseReader): Data {
                val ausRun = responseReader.readObject<AusRun>(FIELDS[0]) { ausRunData ->
                    AusRun.map(ausRunData)
                }

                return Data(ausRun = ausRun)
            }

            /**
             * The arguments map tells the runtime to fill ausRun's loanGuid argument from the
             * operation variable of that name.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject("ausRun", "ausRun", mapOf("loanGuid" to mapOf("kind" to "Variable","variableName" to "loanGuid")), true, null)
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ausRun"
            }
        }
        /**
         * Minified once at class load; the dollar signs are escaped so Kotlin keeps them as
         * GraphQL variable markers.
         */
        val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify("mutation ausRun(\$loanGuid: ID!) {\n" +
                "  ausRun(loanGuid: \$loanGuid) {\n" +
                "    __typename\n" +
                "    request {\n" +
                "      __typename\n" +
                "      guid\n" +
                "    }\n" +
                "  }\n" +
                "}")
    }

    /**
     * Returned by responseFieldMapper and entry point for parsing a response into Data.
     */
    class DataMapper : ResponseFieldMapper<AusRunMutation.Data> {

        override fun map(responseReader: ResponseReader): AusRunMutation.Data {
            return Data.map(responseReader)
        }
    }
}

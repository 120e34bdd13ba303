package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
 * The only variable is search; it defaults to absent, so a bare constructor queries prospects
 * without a search argument.
 */
data class ShareFlowSearchProspectsQuery(val search: Input<String> = Input.absent()) :
    Query<ShareFlowSearchProspectsQuery.Data, ShareFlowSearchProspectsQuery.Data, Operation.Variables>, OperationDefaults<ShareFlowSearchProspectsQuery.Data, ShareFlowSearchProspectsQuery.Data, Operation.Variables> {
    /**
     * Transient keeps the derived variables object out of serialization; it is rebuilt from search
     * on construction.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // Only a defined input goes into the map; Input.absent() omits the key entirely, while
            // an explicitly defined null value is still sent as "search": null.
            if (search.defined) put("search", search.value)
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Mirrors valueMap: an absent search writes nothing, so the server sees no
                // variable instead of a null one.
                if (search.defined) writer.writeString("search", search.value)
            }
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is used directly as the wrapped result type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    // Hash identifying this operation for persisted queries.
    override fun operationId(): String = "1ce321b6a613d6d1a3395c83835d00ef96aeadd1c3fe0c4bbc005c9fb8eb16ab"

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
        autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        public val prospects: Prospects?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null prospects writes a null object, matching the nullable field declared
                // below.
                writer.writeObject(RESPONSE_FIELDS[0], prospects?.marshallerFactory())
            }
        }

        companion object {
            /**
             * The "first" argument is fixed at "4" here and in QUERY_DOCUMENT, so at most four
             * nodes come back; filteredTotal reports the full match count independent of that cap.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forObject("prospects", "prospects",
                    mapOf<String, Any?>("first" to "4", "search" to mapOf<String, Any?>("kind" to "Variable",
                    "variableName" to "search")), true, null))

            fun fromResponse(reader: ResponseReader): Data =
                Data(reader.readObject<Prospects>(RESPONSE_FIELDS.get(0)) { reader -> Prospects.fromResponse(reader) })
        }
    }

    data class Prospects(
        public val __typename: String,
        public val filteredTotal: Int,
        public val nodes: List<Node?>?
    ) {
        fun marshallerFactory(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], filteredTotal)
                // Both the list and its items may be null; a null list writes nothing per item,
                // and a null node writes a null object.
                writer.writeList(RESPONSE_FIELDS[2], nodes) { list, listItemWriter ->
                    list?.forEach { listItemWriter.writeObject(it?.marshallerFactory()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null,
                    false, null),
                    ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, true, null))

            /**
             * __typename and filteredTotal are non-null in the schema, so a null from the reader
             * is treated as a broken response and throws here rather than yielding a partial
             * Prospects.
             */
            fun fromResponse(reader: ResponseReader): Prospects = Prospects(reader.readString(RESPONSE_FIELDS.get(0))!!,
                reader.readInt(RESPONSE_FIELDS.get(1))!!, reader.readList<Node>(RESPONSE_FIELDS.get(2)) { reader ->
                    reader.readObject<Node> { reader -> Node.fromResponse(reader) }
                })
        }
    }

    data class Node(
        public val __typename: String,
        public val id: String,
        public val first_name: String?,
        public val last_name: String?,
        public val full_name: String?,
        public val email: String?,
        public val unformatted_phone: String?,
        public val created_at: java.util.Date?
    ) {
        fun marshallerFactory(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is needed because writeCustom takes a CustomTypeField; index 1 is built
                // with forCustomType, so it holds.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], first_name)
                writer.writeString(RESPONSE_FIELDS[3], last_name)
                writer.writeString(RESPONSE_FIELDS[4], full_name)
                writer.writeString(RESPONSE_FIELDS[5], email)
                writer.writeString(RESPONSE_FIELDS[6], unformatted_phone)
                writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, created_at)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null,
                    false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                    ResponseField.forString("first_name", "first_name", null, true, null),
                    ResponseField.forString("last_name", "last_name", null, true, null),
                    ResponseField.forString("full_name", "full_name", null, true, null),
                    ResponseField.forString("email", "email", null, true, null),
                    ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                    ResponseField.forCustomType("created_at", "created_at", null, true, CustomScalar.ISO8601DATETIME,
                    null))

            /**
             * Fields are read by index, so RESPONSE_FIELDS order must stay in step with the
             * constructor arguments and with the writes in marshallerFactory.
             */
            fun fromResponse(reader: ResponseReader): Node = Node(reader.readString(RESPONSE_FIELDS.get(0))!!,
                reader.readCustomType<String>(RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField)!!,
                reader.readString(RESPONSE_FIELDS.get(2)),
                reader.readString(RESPONSE_FIELDS.get(3)), reader.readString(RESPONSE_FIELDS.get(4)),
                reader.readString(RESPONSE_FIELDS.get(5)), reader.readString(RESPONSE_FIELDS.get(6)),
                reader.readCustomType<java.util.Date>(RESPONSE_FIELDS.get(7) as
                    ResponseField.CustomTypeField))
        }
    }

    companion object {
        /**
         * The minifier collapses whitespace so the sent text is compact.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query shareFlowSearchProspects(\$search: String) {\n  prospects(first: 4, search: \$search) {\n    __typename\n    filteredTotal\n    nodes {\n      __typename\n      id\n      first_name\n      last_name\n      full_name\n      email\n      unformatted_phone\n      created_at\n    }\n  }\n}")

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "shareFlowSearchProspects"
        }
    }
}

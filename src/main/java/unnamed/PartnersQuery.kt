/*
 * Defines a paged GraphQL query for the partners of a servicer profile, along with the typed
 * response tree it is parsed into. Callers pass a page size, a cursor and optional filters.
 * variables() exposes these as a value map and a marshaller, and composeRequestBody hands the
 * whole operation to Apollo's composer. Responses are read top-down: Data reads servicer_profile,
 * which reads partners, which reads pageInfo and a list of Node, and each Node reads a
 * PartnerFragment. Every nested class also writes itself back through a marshaller that mirrors
 * its reader, with both indexing the same RESPONSE_FIELDS array.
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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.PartnerFragment
import okio.ByteString
import apollo.OperationDefaults

/**
 * first and after are always sent. The three Input wrappers let a caller leave servicerId, search
 * and order out of the request entirely. Only the five constructor values take part in data-class
 * equality, not the variables object.
 */
data class PartnersQuery(
    val first: Int,
    val after: String,
    val servicerId: Input<String>,
    val search: Input<String>,
    val order: Input<String>,
) : Query<PartnersQuery.Data, PartnersQuery.Data, Operation.Variables>, OperationDefaults<PartnersQuery.Data, PartnersQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        /**
         * Value map which has all the explicitly passed values in it.
         * An optional variable that is not defined gets no key.
         */
        override fun valueMap() = mutableMapOf<String, Any?>().apply {
            put("first", first)
            put("after", after)
            // The check is on defined, not on value, so a defined Input holding null still adds
            // its key with a null value.
            if (servicerId.defined) {
                put("servicerId", servicerId.value)
            }
            if (search.defined) {
                put("search", search.value)
            }

            if (order.defined) {
                put("order", order.value)
            }
        }

        // Variable serialization is delegated to PartnersQueryVariablesWriter, which receives the
        // whole query rather than this map.
        override fun marshaller(): InputFieldMarshaller = PartnersQueryVariablesWriter(this@PartnersQuery)
    }

    override fun operationId(): String = "704f4bd691b0da3411c605316b9f1a4911763a40e94e4fc8e7046f566540fd27"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    /**
     * Supplies the mapper Apollo uses to turn a response into Data.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = PartnersQueryResponseFieldMapper()

    companion object {
        // Minified once, when the companion is initialized. servicerId feeds the servicer_id
        // argument of servicer_profile, and the other four variables feed partners. The argument
        // maps in the RESPONSE_FIELDS arrays below must name these same variables. The
        // PartnerFragment definition is appended so that the spread inside nodes resolves within
        // this single document.
        private val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query partners(\$first: Int!, \$after: String!, \$servicerId: ID, \$search: String, \$order: String) {\n  servicer_profile(servicer_id: " +
            "\$servicerId) {\n    __typename\n    partners(first: \$first, after: \$after, search: \$search, order: \$order) {\n      __typename\n      pageInfo {\n        __typename\n        hasNextPage\n   " +
            "     startCursor\n        endCursor\n        hasPreviousPage\n      }\n      filteredTotal\n      nodes {\n        __typename\n        ...PartnerFragment\n      }\n    }\n  }\n}" +
            "\nfragment PartnerFragment on Partner {\n  __typename\n  id\n  guid\n  title\n  name\n  last_name\n  phone\n  unformatted_phone\n  unformatted_office_phone\n  servicer_activation_code {" +
            "\n    __typename\n    short_url\n    id\n  }\n  formatted_address\n  email\n  website\n  bio\n  license\n  profile_file_name\n  street1\n  street2\n  city\n  state\n  profile_img_url" +
            "\n  header_img_url\n  company_name\n  zip\n  primary_contact\n  send_install_notifications\n  email_milestone_progress\n  push_milestone_progress\n  push_document_upload_notification\n " +
            " enrollment_status\n  servicer_profile {\n    __typename\n    id\n    guid\n    effective_company_name\n  }\n}")

        // Matches the operation name after the query keyword in QUERY_DOCUMENT.
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "partners"
        }
    }

    /**
     * Passes the flags and scalar adapters unchanged to Apollo's OperationRequestBodyComposer,
     * together with this operation.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * One list item. Its PartnerFragment fields sit in the same response object as its __typename,
     * not in a nested one.
     */
    data class Node(
        val __typename: String,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS.get(0), __typename)
            // The fragment's fields are written into the same object, after __typename.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val partnerFragment: PartnerFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(partnerFragment.marshaller)
            }

            companion object {
                /**
                 * ResponseFields of the passed class
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The !! makes a node whose fragment cannot be read abort parsing of the whole
                 * response with a NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(partnerFragment = reader.readFragment<PartnerFragment>(RESPONSE_FIELDS.get(0)) { reader -> PartnerFragment.map(reader) }!!)
            }
        }

        companion object {
            /**
             * ResponseFields of the passed class
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Fragments is given the same reader, so the fragment's fields come from this node's
             * object.
             */
            operator fun invoke(reader: ResponseReader): Node =
                Node(__typename = reader.readString(RESPONSE_FIELDS.get(0))!!, fragments = Fragments(reader))
        }
    }

    /**
     * startCursor and endCursor may be null. __typename and both boolean flags are required.
     */
    data class PageInfo(
        val __typename: String,
        val hasNextPage: Boolean,
        val startCursor: String?,
        val endCursor: String?,
        val hasPreviousPage: Boolean,
    ) {
        /**
         * Write order and indices follow RESPONSE_FIELDS, so reordering that array changes reading
         * and writing alike.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS.get(0), __typename)
            writer.writeBoolean(RESPONSE_FIELDS.get(1), hasNextPage)
            writer.writeString(RESPONSE_FIELDS.get(2), startCursor)
            writer.writeString(RESPONSE_FIELDS.get(3), endCursor)
            writer.writeBoolean(RESPONSE_FIELDS.get(4), hasPreviousPage)
        }

        companion object {
            /**
             * ResponseFields of the passed class
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null), ResponseField.forString("startCursor", "startCursor", null, true, null), ResponseField.forString("endCursor", "endCursor", null, true, null), ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null))

            /**
             * Each !! turns a missing required field into a NullPointerException. For example, a
             * pageInfo without hasNextPage fails here instead of defaulting to false.
             */
            operator fun invoke(reader: ResponseReader): PageInfo =
                PageInfo(__typename = reader.readString(RESPONSE_FIELDS.get(0))!!, hasNextPage = reader.readBoolean(RESPONSE_FIELDS.get(1))!!, startCursor = reader.readString(RESPONSE_FIELDS.get(2)), endCursor = reader.readString(RESPONSE_FIELDS.get(3)), hasPreviousPage = reader.readBoolean(RESPONSE_FIELDS.get(4))!!)
        }
    }

    /**
     * filteredTotal is a required Int. nodes may be null as a whole and may also contain null
     * entries.
     */
    data class Partners(
        val __typename: String,
        val pageInfo: PageInfo,
        val filteredTotal: Int,
        val nodes: List<Node?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS.get(0), __typename)
            writer.writeObject(RESPONSE_FIELDS.get(1), pageInfo.marshaller())
            writer.writeInt(RESPONSE_FIELDS.get(2), filteredTotal)
            // A null list writes no items. Each null node is written as a null item, because
            // node?.marshaller() yields null.
            writer.writeList(RESPONSE_FIELDS.get(3), nodes) { value, listItemWriter ->
                value?.forEach { node -> listItemWriter.writeObject(node?.marshaller()) }
            }
        }

        companion object {
            /**
             * ResponseFields of the passed class
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("pageInfo", "pageInfo", null,
                false, null), ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null), ResponseField.forList("nodes", "nodes", null, true, null))

            /**
             * Each list element is read as an object through Node(reader). pageInfo and
             * filteredTotal must be present, or the !! throws.
             */
            operator fun invoke(reader: ResponseReader): Partners =
                Partners(__typename = reader.readString(RESPONSE_FIELDS.get(0))!!, pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS.get(1)) { reader -> PageInfo(reader) }!!, filteredTotal = reader.readInt(RESPONSE_FIELDS.get(2))!!,
                    nodes = reader.readList<Node>(RESPONSE_FIELDS.get(3)) { listItemReader -> listItemReader.readObject<Node> { reader -> Node(reader) } })
        }
    }

    data class Servicer_profile(
        val __typename: String,
        val partners: Partners?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS.get(0), __typename)
            writer.writeObject(RESPONSE_FIELDS.get(1), partners?.marshaller())
        }

        /**
         * The partners field binds first, after, search and order to the query variables of the
         * same names. servicerId is not listed here because it belongs to the servicer_profile
         * argument at the root.
         */
        companion object {
            /**
             * ResponseFields of the passed class
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("partners", "partners",
                mapOf("first" to mapOf("kind" to "Variable", "variableName" to "first"), "after" to mapOf("kind" to "Variable", "variableName" to "after"), "search" to mapOf("kind" to "Variable", "variableName" to "search"), "order" to mapOf("kind" to "Variable", "variableName" to "order")), true, null))

            /**
             * partners stays null when the response has a null partners value.
             */
            operator fun invoke(reader: ResponseReader): Servicer_profile =
                Servicer_profile(__typename = reader.readString(RESPONSE_FIELDS.get(0))!!, partners = reader.readObject<Partners>(RESPONSE_FIELDS.get(1)) { reader -> Partners(reader) })
        }
    }

    /**
     * Root of the response. A null servicer_profile in the response yields Data(null) rather than
     * an exception.
     */
    data class Data(
        val servicer_profile: Servicer_profile?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS.get(0), servicer_profile?.marshaller()) }

        /**
         * The single field binds the servicer_id argument to the servicerId variable, which
         * valueMap leaves out when servicerId is undefined.
         */
        companion object {
            /**
             * ResponseFields of the passed class
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("servicer_profile", "servicer_profile", mapOf("servicer_id" to mapOf("kind" to "Variable", "variableName" to "servicerId")), true, null))

            operator fun invoke(reader: ResponseReader): Data =
                Data(servicer_profile = reader.readObject<Servicer_profile>(RESPONSE_FIELDS.get(0)) { reader -> Servicer_profile(reader) })
        }
    }
}

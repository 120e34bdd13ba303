/*
 * Builds a paged GraphQL query for active prospects and turns the server's JSON reply into typed
 * objects through the Apollo Android runtime. ProspectsQuery holds a page size, a cursor and two
 * optional filters. Its variables object turns these into the map that goes out with the minified
 * query document, and composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer. On the way back, responseFieldMapper calls Data.invoke, and each
 * nested type reads its own fields through its companion's FIELDS array and invoke. The marshaller
 * methods walk the same FIELDS arrays in the same order, so the indexes in each reader and writer
 * must stay aligned.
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
import app.hermes.types.CustomScalar
import java.util.Date
import apollo.OperationDefaults

/**
 * The constructor values are the operation's variables: first and after are always sent, while
 * search and order are sent only when their Input is defined. Equality and hashing use exactly
 * these four values, so two queries built from equal inputs compare equal.
 */
class ProspectsQuery(
    val first: Int,
    val after: String,
    val search: Input<String>,
    val order: Input<String>
) : Query<ProspectsQuery.Data, ProspectsQuery.Data, Operation.Variables>, OperationDefaults<ProspectsQuery.Data, ProspectsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // Optional inputs are only sent when they were defined by the caller.
            override fun valueMap() = mutableMapOf<String, Any?>(
                "first" to first,
                "after" to after
            ).apply {
                if (search.defined) {
                    put("search", search.value)
                }
                if (order.defined) {
                    put("order", order.value)
                }
            }

            // Writing is delegated to PageVariablesWriter, which receives the whole query rather
            // than this map. The map and the writer therefore each read the constructor values on
            // their own, and a new variable must be added to both.
            override fun marshaller(): InputFieldMarshaller =
                PageVariablesWriter(this@ProspectsQuery)
        }

    /**
     * Returns the same cached Variables object on every call.
     */
    override fun variables() = variables

    /**
     * The minified string is built once in the companion and shared by every instance.
     */
    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * The three flags are passed through unchanged; this query adds no request logic of its own.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data is both the raw and the wrapped data type in this Query's type parameters, so the
     * parsed value is returned as is.
     */
    override fun wrapData(data: Data?) = data

    /**
     * This is the entry point for parsing a reply: the reader for the top-level object is handed
     * straight to Data.invoke.
     */
    override fun responseFieldMapper() = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

    /**
     * Returns "prospects", which matches the operation name written in QUERY_DOCUMENT.
     */
    override fun name() = OPERATION_NAME

    override fun operationId() = "e6b18c20d1410bc7a6e89e5f6d85def704c552926862a4b5fd42b884b605a6af"

    /**
     * Compares the four inputs in constructor order. The variables field is left out because it is
     * derived entirely from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProspectsQuery) return false

        if (first != other.first) return false

        if (after != other.after) return false

        if (search != other.search) return false

        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the inputs as ((first*31 + after.hash)*31 + search.hash)*31 + order.hash. Int
        // arithmetic wraps on overflow, and wrapping does not matter for hashing.
        var result = first.hashCode()
        result = 31 * result + after.hashCode()
        result = 31 * result + search.hashCode()
        result = 31 * result + order.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProspectsQuery(first=$first, after=$after, search=$search, order=$order)"
    }

    /**
     * Root of the reply. prospects is nullable because its field is declared nullable in FIELDS.
     */
    class Data(val prospects: Prospects?) : Operation.Data {
        /**
         * When prospects is null, a null marshaller goes to writeObject, so the field is written
         * as null.
         */
        override fun marshaller() =
            ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    FIELDS[0],
                    prospects?.marshaller()
                )
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Data) return false

            if (prospects != other.prospects) return false

            return true
        }

        override fun hashCode(): Int {
            // A null prospects hashes to 0.
            return prospects?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(prospects=$prospects)"
        }

        companion object {

            /**
             * Each variable argument is a map of kind Variable that names the operation variable
             * it comes from, so its value is taken from the variables at run time. only_active is
             * the fixed string "true", matching the literal in the document. Apollo uses these
             * arguments when it keys this field in its normalized cache.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "prospects", "prospects",
                    mapOf<String, Any>("first" to
                            mapOf<String, Any>("kind" to "Variable", "variableName" to "first"),
                            "after" to mapOf<String, Any>("kind" to "Variable", "variableName" to "after"),
                            "search" to mapOf<String, Any>("kind" to "Variable", "variableName" to "search"),
                            "order" to mapOf<String, Any>("kind" to "Variable", "variableName" to "order"),
                            "only_active" to "true"), true, null)
            )

            /**
             * readObject returns null for a null prospects field without calling Prospects.invoke.
             */
            operator fun invoke(reader: ResponseReader):
                Data = Data(
                    prospects =
                        reader.readObject<Prospects>(FIELDS[0]) { reader -> Prospects.invoke(reader) }
                    )
        }
    }

    /**
     * One page of results: cursor information, the filtered total and the list of nodes.
     */
    class Prospects(
        val __typename: String,
        val pageInfo: PageInfo,
        val filteredTotal: Int,
        val nodes: List<Node?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeObject(FIELDS[1], pageInfo.marshaller())
                writer.writeInt(FIELDS[2], filteredTotal)
                // A null nodes list is written as null. Inside the list, a null node is passed on
                // as a null object marshaller.
                writer.writeList(FIELDS[3], nodes) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Prospects) return false

            if (__typename != other.__typename) return false

            if (pageInfo != other.pageInfo) return false

            if (filteredTotal != other.filteredTotal) return false

            if (nodes != other.nodes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + pageInfo.hashCode()
            result = 31 * result + filteredTotal.hashCode()
            // A null list adds 0 to the hash.
            result = 31 * result + (nodes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Prospects(__typename=$__typename, pageInfo=$pageInfo, filteredTotal=$filteredTotal, nodes=$nodes)"
        }

        companion object {

            /**
             * Only nodes is nullable. The other three are declared non-null, and invoke below
             * relies on that.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
                ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null),
                ResponseField.forList("nodes", "nodes", null, true, null)
            )

            /**
             * The !! calls throw NullPointerException if the reply has null for a non-null field.
             * nodes may be null as a whole or may hold null entries, and both cases are kept as
             * they are.
             */
            operator fun invoke(reader: ResponseReader): Prospects = Prospects(
                __typename = reader.readString(FIELDS[0])!!,
                pageInfo = reader.readObject<PageInfo>(FIELDS[1]) { reader -> PageInfo.invoke(reader) }!!,
                filteredTotal = reader.readInt(FIELDS[2])!!,
                nodes = reader.readList<Node>(FIELDS[3]) { reader ->
                    reader.readObject<Node> { reader -> Node.invoke(reader) } }
            )
        }
    }

    /**
     * Paging state for the returned page. endCursor is the only nullable field.
     */
    class PageInfo(
        val __typename: String,
        val hasNextPage: Boolean,
        val endCursor: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeBoolean(FIELDS[1], hasNextPage)
                writer.writeString(FIELDS[2], endCursor)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is PageInfo) return false

            if (__typename != other.__typename) return false

            if (hasNextPage != other.hasNextPage) return false

            if (endCursor != other.endCursor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // The Boolean adds 1 or 0. For example, with hasNextPage = true and endCursor = null
            // the result is (typename.hash*31 + 1)*31 + 0.
            result = 31 * result + (if (hasNextPage) 1 else 0)
            result = 31 * result + (endCursor?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
        }

        companion object {

            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
                ResponseField.forString("endCursor", "endCursor", null, true, null)
            )

            /**
             * __typename and hasNextPage are forced non-null with !!. endCursor is read as is and
             * may be null.
             */
            operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
                __typename = reader.readString(FIELDS[0])!!,
                hasNextPage = reader.readBoolean(FIELDS[1])!!,
                endCursor = reader.readString(FIELDS[2])
            )
        }
    }

    /**
     * One prospect record. Only __typename, id and guid are required; every other field may be
     * null.
     */
    class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val first_name: String?,
        val last_name: String?,
        val full_name: String?,
        val email: String?,
        val unformatted_phone: String?,
        val created_at: Date?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // FIELDS is typed as ResponseField, so the cast is needed to reach the
                // custom-scalar writer for CustomScalar.ID.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
                writer.writeString(FIELDS[3], first_name)
                writer.writeString(FIELDS[4], last_name)
                writer.writeString(FIELDS[5], full_name)
                writer.writeString(FIELDS[6], email)
                writer.writeString(FIELDS[7], unformatted_phone)
                // created_at goes through the adapter registered for CustomScalar.ISO8601DATETIME,
                // and null is allowed here.
                writer.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, created_at)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Node) return false

            if (__typename != other.__typename) return false

            if (id != other.id) return false

            if (guid != other.guid) return false

            if (first_name != other.first_name) return false

            if (last_name != other.last_name) return false

            if (full_name != other.full_name) return false

            if (email != other.email) return false

            if (unformatted_phone != other.unformatted_phone) return false

            if (created_at != other.created_at) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + guid.hashCode()
            result = 31 * result + (first_name?.hashCode() ?: 0)
            result = 31 * result + (last_name?.hashCode() ?: 0)
            result = 31 * result + (full_name?.hashCode() ?: 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + (unformatted_phone?.hashCode() ?: 0)
            result = 31 * result + (created_at?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Node(__typename=$__typename, id=$id, guid=$guid, first_name=$first_name, last_name=$last_name, full_name=$full_name, email=$email, unformatted_phone=$unformatted_phone, created_at=$created_at)"
        }

        companion object {

            /**
             * Indexes 0 to 8 must match the order used by both marshaller and invoke. Only
             * __typename, id and guid are non-null.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false,
                CustomScalar.ID, null),
                ResponseField.forCustomType("guid", "guid", null, false,
                CustomScalar.ID, null),
                ResponseField.forString("first_name", "first_name", null, true, null),
                ResponseField.forString("last_name", "last_name", null, true, null),
                ResponseField.forString("full_name", "full_name", null, true, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                ResponseField.forCustomType("created_at", "created_at", null, true,
                CustomScalar.ISO8601DATETIME, null)
            )

            /**
             * readCustomType converts the raw values with the scalar adapters for ID (to String)
             * and ISO8601DATETIME (to Date). The !! calls throw NullPointerException when id or
             * guid is null.
             */
            operator fun invoke(reader: ResponseReader): Node = Node(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                first_name = reader.readString(FIELDS[3]),
                last_name = reader.readString(FIELDS[4]),
                full_name = reader.readString(FIELDS[5]),
                email = reader.readString(FIELDS[6]),
                unformatted_phone = reader.readString(FIELDS[7]),
                created_at = reader.readCustomType<Date>(FIELDS[8] as ResponseField.CustomTypeField)
            )
        }
    }

    companion object {

        /**
         * The dollar signs are escaped so Kotlin does not treat them as string templates. $first
         * and $after are non-null in the document, which matches their plain constructor types,
         * while $search and $order are nullable, which matches their Input types. The selection
         * set must stay in step with the FIELDS arrays above.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query prospects(\$first: Int!, \$after: String!, \$search: String, \$order: String) {\n" +
        "  prospects(first: \$first, after: \$after, search: \$search, order: \$order, only_active: true) {\n" +
        "    __typename\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      hasNextPage\n" +
        "      endCursor\n" +
        "    }\n" +
        "    filteredTotal\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      id\n" +
        "      guid\n" +
        "      first_name\n" +
        "      last_name\n" +
        "      full_name\n" +
        "      email\n" +
        "      unformatted_phone\n" +
        "      created_at\n" +
        "    }\n" +
        "  }\n" +
        "}")

        /**
         * A single shared object that gives the operation's name.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "prospects"
        }

    }
}

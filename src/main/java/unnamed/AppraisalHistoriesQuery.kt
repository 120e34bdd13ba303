/*
 * Describes one GraphQL read of an appraisal's history list and turns the JSON reply into a tree
 * of plain Kotlin objects. The query object carries the two variables, guid and cursor, and gives
 * the Apollo runtime the minified document, the fixed operation name and id, and the variables.
 * The runtime uses these to build the request body. Each nested class's companion `map` reads its
 * fields from a ResponseReader, and its `marshaller` writes them back in the same order. Both go
 * through a private FIELDS array whose index order ties reading and writing together. The page
 * size is fixed at 15 in both the document and the field arguments, so each instance asks for one
 * page that starts after its cursor.
 */
package unnamed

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
import java.util.Date
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
import unnamed.appraisalhistoriesquery.GuidCursorVariablesWriter
import unnamed.appraisalhistoriesquery.ResponseParser

/**
 * Two instances are equal, and hash alike, when guid and cursor match. A query for another page
 * therefore needs a new instance with a different cursor.
 */
class AppraisalHistoriesQuery(
    val guid: String,
    val cursor: String
) : Query<AppraisalHistoriesQuery.Data, AppraisalHistoriesQuery.Data, Operation.Variables>, OperationDefaults<AppraisalHistoriesQuery.Data, AppraisalHistoriesQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Hands the outer query to the writer, which gets guid and cursor from it when the request
        // body is written.
        override fun marshaller(): InputFieldMarshaller = GuidCursorVariablesWriter(this@AppraisalHistoriesQuery)

        // Builds a new map on every call. The keys "guid" and "cursor" must match the $guid and
        // $cursor names in QUERY_DOCUMENT and the variableName entries in the FIELDS arguments, or
        // the values would not be bound.
        override fun valueMap(): Map<String, Any?> {
            val variablesMap = mutableMapOf<String, Any?>()
            variablesMap["guid"] = guid
            variablesMap["cursor"] = cursor
            return variablesMap
        }
    }

    /**
     * Returns a new parser on each call. The parser owns turning a response into Data, which
     * starts at Data.map.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseParser()
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Delegates to Apollo's composer with this query. The composer uses queryDocument, variables,
     * operationId and name, so those must agree with each other.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME
    /**
     * Returns a fixed hash-like string on every call. If QUERY_DOCUMENT changes, a persisted-query
     * lookup that uses this id would no longer match the text.
     */
    override fun operationId(): String = "7f653db58f8c5eb11ed5ffdf90f9ae8e38e0a5b0a837f8fb2ad16e17a3d2b08b"

    /**
     * Compares by value, not identity, so two separately built queries for the same guid and
     * cursor count as the same operation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppraisalHistoriesQuery) return false

        if (guid != other.guid) return false
        if (cursor != other.cursor) return false

        return true
    }

    /**
     * Folds the two hashes with 31. For example, if guid hashed to 1 and cursor to 2, the result
     * is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + cursor.hashCode()
        return result
    }

    /**
     * The data type and the wrapped type are the same here, so the parsed Data is passed through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun toString(): String {
        return "AppraisalHistoriesQuery(guid=$guid, cursor=$cursor)"
    }

    /**
     * Root of the parsed reply. appraisal is null when the server returns no appraisal for the
     * guid, because its field is declared nullable.
     */
    class Data(val appraisal: Appraisal?) : Operation.Data {

        /**
         * When appraisal is null, a null marshaller is passed, so writeObject writes a null
         * appraisal field rather than skipping the field.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    FIELDS[0],
                    appraisal?.marshaller
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (appraisal != other.appraisal) return false

            return true
        }

        override fun hashCode(): Int {
            // In Kotlin, hashCode on a null reference returns 0, so a Data with no appraisal
            // hashes to 0.
            return appraisal.hashCode()
        }

        override fun toString(): String {
            return "Data(appraisal=$appraisal)"
        }

        companion object DataCompanion {

            /**
             * The argument map binds the server-side guid argument to the operation variable named
             * "guid", not to a literal. Its value then comes from valueMap at request time. The
             * true flag allows the field to be null.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "appraisal",
                    "appraisal", mapOf(
                        "guid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "guid"

                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * Reads only the single appraisal object. The lambda runs only when the object is
             * present, so a null field yields Data(null) without calling Appraisal.map.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    appraisal = reader.readObject(
                        FIELDS[0]
                    ) { reader ->
                        Appraisal.map(reader)
                    }
                )
            }
        }
    }

    /**
     * One appraisal with its id and, when present, one page of history entries.
     */
    class Appraisal(
        val __typename: String,
        val guid: String,
        val appraisal_histories: AppraisalHistories?
    ) {
        /**
         * A getter, so each access builds a fresh marshaller over the current field values. The
         * write order follows FIELDS indexes 0, 1 and 2.
         */
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(FIELDS[0], __typename)
                    // The cast is needed because writeCustom takes a CustomTypeField, and
                    // FIELDS[1] was built with forCustomType.
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
                    writer.writeObject(
                        FIELDS[2],
                        appraisal_histories?.marshaller
                    )
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Appraisal) return false

            if (__typename != other.__typename) return false
            if (guid != other.guid) return false
            if (appraisal_histories != other.appraisal_histories) return false

            return true
        }

        /**
         * Uses the same 31-based folding. A null appraisal_histories adds 0 at its step, so the
         * result is 31 times the running value.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + guid.hashCode()
            result = 31 * result + appraisal_histories.hashCode()
            return result
        }

        override fun toString(): String {
            return "Appraisal(__typename=$__typename, guid=$guid, appraisal_histories=$appraisal_histories)"
        }

        companion object AppraisalCompanion {

            /**
             * appraisal_histories takes "first" as the literal "15" and "after" from the cursor
             * variable. This mirrors first: 15, after: $cursor in the document, and the two must
             * be changed together.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "guid",
                    "guid",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                ),
                ResponseField.forObject(
                    "appraisal_histories",
                    "appraisal_histories", mapOf(
                        "first" to "15",
                        "after" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cursor"

                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * The !! on __typename and guid throws NullPointerException if the response lacks
             * either. This matches their non-null declarations in FIELDS, while a missing
             * appraisal_histories just gives null.
             */
            fun map(reader: ResponseReader): Appraisal {
                return Appraisal(
                    __typename = reader.readString(FIELDS[0])!!,
                    guid = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                    appraisal_histories = reader.readObject(
                        FIELDS[2]
                    ) { readerInner ->
                        AppraisalHistories.map(readerInner)
                    }
                )
            }

        }
    }

    /**
     * One page of history: its paging state plus a nullable list of nullable edges.
     */
    class AppraisalHistories(
        val __typename: String,
        val pageInfo: PageInfo,
        val edges: List<Edge?>?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppraisalHistories) return false

            if (__typename != other.__typename) return false
            if (pageInfo != other.pageInfo) return false
            if (edges != other.edges) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + pageInfo.hashCode()
            result = 31 * result + edges.hashCode()
            return result
        }

        override fun toString(): String {
            return "Appraisal_histories(__typename=$__typename, pageInfo=$pageInfo, edges=$edges)"
        }

        /**
         * Writes __typename, then pageInfo, then edges, in FIELDS order. pageInfo is non-null
         * here, so its marshaller is always passed.
         */
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(FIELDS[0], this.__typename)
                    writer.writeObject(
                        FIELDS[1],
                        this.pageInfo.marshaller
                    )
                    // A null edges list reaches the lambda as null, and nothing is written per
                    // item. A null entry inside the list is written as a null object, which keeps
                    // list positions unchanged.
                    writer.writeList(
                        FIELDS[2],
                        this.edges
                    ) { items, listItemWriter ->
                        items?.forEach {
                            listItemWriter.writeObject(it?.marshaller)
                        }
                    }
                }
            }

        companion object AppraisalHistoriesCompanion {

            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "pageInfo",
                    "pageInfo",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "edges",
                    "edges",
                    null,
                    true,
                    null
                )
            )

            /**
             * pageInfo is declared non-null, so a missing pageInfo throws NullPointerException at
             * the !!. Each list element goes through Edge.map, and null elements stay null.
             */
            fun map(reader: ResponseReader): AppraisalHistories {
                return AppraisalHistories(
                    __typename = reader.readString(FIELDS[0])!!,
                    pageInfo = reader.readObject(FIELDS[1]) { PageInfo.map(it) }!!,
                    edges = reader.readList(FIELDS[2]) { listItemReader ->
                        listItemReader.readObject { Edge.map(it) }
                    }
                )
            }

        }
    }

    /**
     * Wraps one history entry. node may be null even when the edge is present.
     */
    class Edge(
        val __typename: String,
        val node: Node?
    )  {

        companion object EdgeCompanion {

            /**
             * node is nullable (true flag), so Edge.map tolerates its absence, while __typename is
             * required.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "node",
                    "node",
                    null,
                    true,
                    null
                )
            )

            /**
             * The lambda parameter shadows the outer reader name, but it is the nested reader for
             * the node object, which Node.map needs.
             */
            fun map(reader: ResponseReader): Edge {
                return Edge(
                    __typename = reader.readString(FIELDS[0])!!,
                    node = reader.readObject(
                        FIELDS[1]
                    ) { reader ->
                        Node.map(reader)
                    }
                )
            }

        }

        /**
         * Declared after the companion, but it uses the same private FIELDS, so write order
         * matches map.
         */
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(FIELDS[0], this.__typename)
                    writer.writeObject(
                        FIELDS[1],
                        this.node?.marshaller
                    )
                }
            }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false

            if (__typename != other.__typename) return false
            if (node != other.node) return false

            return true
        }

        /**
         * A null node adds 0, so an edge without a node hashes to 31 times the __typename hash.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + node.hashCode()
            return result
        }

        override fun toString(): String {
            return "Edge(__typename=$__typename, node=$node)"
        }

    }

    /**
     * Paging state of the returned page. endCursor may be null, while hasNextPage is always
     * present.
     */
    class PageInfo(
        val __typename: String,
        val hasNextPage: Boolean,
        val endCursor: String?
    ) {
        companion object PageInfoCompanion {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField
                    .forBoolean("hasNextPage", "hasNextPage", null, false, null),
                ResponseField.forString("endCursor", "endCursor", null, true, null)
            )

            /**
             * Arguments are positional, so their order must match the constructor: __typename,
             * hasNextPage, endCursor. A missing hasNextPage throws at the !!.
             */
            fun map(reader: ResponseReader): PageInfo {
                return PageInfo(
                    reader.readString(FIELDS[0])!!,
                    reader.readBoolean(FIELDS[1])!!,
                    reader.readString(FIELDS[2])
                )
            }

        }

        /**
         * writeString accepts the nullable endCursor, so a null cursor is written as null.
         */
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(FIELDS[0], this.__typename)
                    writer.writeBoolean(FIELDS[1], this.hasNextPage)
                    writer.writeString(FIELDS[2], this.endCursor)
                }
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
            // The boolean counts as 1 or 0. For example, a __typename hash of 2 with hasNextPage
            // true and a null endCursor gives (31 * 2 + 1) * 31 + 0 = 1953.
            result = 31 * result + (if (hasNextPage) 1 else 0)
            result = 31 * result + endCursor.hashCode()
            return result
        }

        override fun toString(): String {
            return "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
        }
    }

    /**
     * One history entry. appraisal_history_guid and servicer_read are required, and the other six
     * fields are optional in the response.
     */
    class Node(
        val __typename: String,
        val appraisal_history_guid: String,
        val servicer_read: Boolean,
        val event_ts: Date?,
        val status: String?,
        val status_description: String?,
        val viewable: Boolean?,
        val image_url: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            if (__typename != other.__typename) return false
            if (appraisal_history_guid != other.appraisal_history_guid) return false
            if (servicer_read != other.servicer_read) return false
            if (event_ts != other.event_ts) return false
            if (status != other.status) return false
            if (status_description != other.status_description) return false
            if (viewable != other.viewable) return false
            if (image_url != other.image_url) return false

            return true
        }

        /**
         * The six nullable fields each add 0 when null, so entries that differ only in which
         * optional fields are missing can still hash differently through their order of
         * contribution.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + appraisal_history_guid.hashCode()
            result = 31 * result + (if (servicer_read) 1 else 0)
            result = 31 * result + (event_ts.hashCode())
            result = 31 * result + (status.hashCode())
            result = 31 * result + (status_description.hashCode())
            result = 31 * result + (viewable.hashCode())
            result = 31 * result + (image_url.hashCode())
            return result
        }

        override fun toString(): String {
            return "Node(__typename=$__typename, appraisal_history_guid=$appraisal_history_guid, servicer_read=$servicer_read, event_ts=$event_ts, status=$status, status_description=$status_description, viewable=$viewable, image_url=$image_url)"
        }

        companion object NodeCompanion {

            /**
             * Eight entries whose indexes 0 to 7 are reused by map and marshaller. Inserting or
             * reordering an entry here shifts every index-based read and write below.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField
                    .forString("appraisal_history_guid", "appraisal_history_guid", null, false, null),
                ResponseField
                    .forBoolean("servicer_read", "servicer_read", null, false, null),
                ResponseField.forCustomType(
                    "event_ts",
                    "event_ts",
                    null,
                    true,
                    CustomScalar.ISO8601DATETIME,
                    null
                ),
                ResponseField.forString("status", "status", null, true, null),
                ResponseField
                    .forString("status_description", "status_description", null, true, null),
                ResponseField
                    .forBoolean("viewable", "viewable", null, true, null),
                ResponseField
                    .forString("image_url", "image_url", null, true, null),
            )

            /**
             * event_ts takes its generic type, Date, from the constructor parameter. The
             * conversion from the ISO8601DATETIME scalar is left to the registered scalar adapter.
             * Only the first three fields use !!, matching their false nullability flags.
             */
            fun map(reader: ResponseReader): Node {
                return Node(
                    __typename = reader.readString(FIELDS[0])!!,
                    appraisal_history_guid = reader.readString(FIELDS[1])!!,
                    servicer_read = reader.readBoolean(FIELDS[2])!!,
                    event_ts = reader.readCustomType(FIELDS[3] as ResponseField.CustomTypeField),
                    status = reader.readString(FIELDS[4]),
                    status_description = reader.readString(FIELDS[5]),
                    viewable = reader.readBoolean(FIELDS[6]),
                    image_url = reader.readString(FIELDS[7])
                )
            }

        }

        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(FIELDS[0], this.__typename)
                    writer.writeString(FIELDS[1], this.appraisal_history_guid)
                    writer.writeBoolean(FIELDS[2], this.servicer_read)
                    // The same cast as in Appraisal. A null event_ts is passed through to the
                    // writer as is.
                    writer.writeCustom(
                        FIELDS[3] as ResponseField.CustomTypeField,
                        this.event_ts
                    )
                    writer.writeString(FIELDS[4], this.status)
                    writer.writeString(FIELDS[5], this.status_description)
                    writer.writeBoolean(FIELDS[6], this.viewable)
                    writer.writeString(FIELDS[7], this.image_url)


                }
            }

    }

    /**
     * Holds the document and name once per class, so every query instance returns the same
     * objects.
     */
    companion object QueryCompanion {
        /**
         * Minified once at class load. The `${'$'}` escapes produce a literal $ for the GraphQL
         * variable names inside a Kotlin string template.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier
            .minify("query appraisalHistories(${'$'}guid: ID!, ${'$'}cursor: String!) {\n  appraisal(guid: ${'$'}guid) {\n    __typename\n    guid\n    appraisal_histories(first: 15, after: ${'$'}cursor) {\n      __typename\n      pageInfo {\n        __typename\n        hasNextPage\n        endCursor\n      }\n      edges {\n        __typename\n        node {\n          __typename\n          appraisal_history_guid\n          servicer_read\n          event_ts\n          status\n          status_description\n          viewable\n          image_url\n        }\n      }\n    }\n  }\n}")
        /**
         * The name "appraisalHistories" matches the operation name written in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "appraisalHistories"
            }
        }
    }
}

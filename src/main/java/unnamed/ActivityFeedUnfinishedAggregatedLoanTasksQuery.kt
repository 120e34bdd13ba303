/*
 * Defines an Apollo GraphQL query that fetches one servicer profile's task counts, icons and one
 * page of unresolved loan tasks for a single event. The three constructor values become the
 * operation variables. The query text and the argument maps in the RESPONSE_FIELDS arrays refer to
 * these variables by name. Parsing runs top-down: Data reads ServicerProfile, which reads the
 * UnresolvedLoanTasks page with its PageInfo and Edges, and each edge reads a Loan_task and its
 * fragment data. Each nested class pairs a companion read function with a marshaller that writes
 * the same fields by the same indexes of one shared RESPONSE_FIELDS array. The class is immutable,
 * so each after cursor needs its own instance.
 */
package unnamed

import app.fragments.AppraisalHistoryData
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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import apollo.OperationDefaults

/**
 * Fetches a servicer's unresolved loan tasks for one event, 15 per page, starting after the given cursor.
 */
data class ActivityFeedUnfinishedAggregatedLoanTasksQuery(
    val servicerGuid: String,
    val eventId: String,
    val after: String,
) : Query<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data, ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data, Operation.Variables>, OperationDefaults<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data, ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Hands the whole query, not this variables object, to the separate writer type.
        override fun marshaller(): InputFieldMarshaller = ActivityFeedUnfinishedAggregatedLoanTasksQueryVariablesWriter(this@ActivityFeedUnfinishedAggregatedLoanTasksQuery)

        // Keys must match the $-names in QUERY_DOCUMENT and the variableName entries in the
        // RESPONSE_FIELDS argument maps below. Renaming one without the others leaves a variable
        // unbound. A new mutable map is built on every call, so changing it does not affect the
        // query.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("servicerGuid", servicerGuid)
            put("eventId", eventId)
            put("after", after)
        }
    }

    /**
     * A new parser object is created on every call; the query itself holds no parsing state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ActivityFeedUnfinishedAggregatedLoanTasksQueryResponseParser()

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The three flags go unchanged to Apollo's composer, which builds the request body from this
     * operation's name, id and variables, and includes the query text only when asked.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this,
                autoPersistQueries,
                withQueryDocument,
                scalarTypeAdapters)
    }

    /**
     * Returns the single variables object created with this instance.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the parsed type and the exposed type, so nothing is wrapped and a null stays
     * null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Cursor metadata for the task page: both cursors may be null, while hasNextPage and
     * __typename must be present.
     */
    data class PageInfo(
        val __typename: String,
        val endCursor: String?,
        val hasNextPage: Boolean,
        val startCursor: String?,
    ) {
        /**
         * Writes fields with the same RESPONSE_FIELDS entries that read uses, so names and
         * nullability stay in agreement in both directions.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], endCursor)
                writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
                writer.writeString(RESPONSE_FIELDS[3], startCursor)
            }
        }

        companion object {
            /**
             * Indexes 0 to 3 are used by position in both read and the marshaller, so inserting an
             * entry means shifting every index in both places.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("endCursor", "endCursor", null, true, null),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
                ResponseField.forString("startCursor", "startCursor", null, true, null)
            )

            /**
             * Reads a [PageInfo] from the response.
             */
            fun read(reader: ResponseReader): PageInfo {
                // The !! turns a missing __typename into a NullPointerException during parsing;
                // hasNextPage below behaves the same way, matching its non-optional flag in
                // RESPONSE_FIELDS.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val endCursor = reader.readString(RESPONSE_FIELDS[1])
                val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val startCursor = reader.readString(RESPONSE_FIELDS[3])
                return PageInfo(
                    __typename = __typename,
                    endCursor = endCursor,
                    hasNextPage = hasNextPage,
                    startCursor = startCursor
                )
            }
        }
    }

    /**
     * A task node: only __typename is read directly, and all other task data comes through the
     * CompleteActivityDetails fragment held in fragments.
     */
    data class Loan_task(
        val __typename: String,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes its own fields into the same writer, so they end up beside
                // __typename in the node object and are not nested under a separate key.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads a [Loan_task] from the response.
             */
            fun read(reader: ResponseReader): Loan_task {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Uses the same reader as the line above, because fragment fields are siblings of
                // __typename inside the node object.
                val fragments = Fragments.read(reader)
                return Loan_task(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments(
            val completeActivityDetails: AppraisalHistoryData?,
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Receives null when the fragment did not match, so nothing extra is written
                    // for other node types.
                    writer.writeFragment(completeActivityDetails?.marshaller())
                }
            }

            companion object {
                /**
                 * A single pseudo-field keyed on __typename. The reader checks the node's
                 * __typename against the listed type names to decide whether to run the fragment
                 * mapper.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("Activity", "LoanTask"))))
                )

                /**
                 * Reads the CompleteActivityDetails fragment, present only on Activity and LoanTask types.
                 */
                fun read(reader: ResponseReader): Fragments {
                    // When __typename is neither Activity nor LoanTask, the lambda does not run
                    // and completeActivityDetails is null. For example, a node typed Loan gives
                    // Fragments(null), so callers must handle a task that has no details.
                    val completeActivityDetails = reader.readFragment(RESPONSE_FIELDS[0]) { AppraisalHistoryData(it) }
                    return Fragments(
                        completeActivityDetails = completeActivityDetails
                    )
                }
            }
        }
    }

    /**
     * One connection edge: its cursor is always present, but its node may be null.
     */
    data class Edge(
        val __typename: String,
        val cursor: String,
        val loan_task: Loan_task?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], cursor)
                writer.writeObject(RESPONSE_FIELDS[2], loan_task?.marshaller())
            }
        }

        companion object {
            /**
             * The response key loan_task is an alias for the schema field node, so the JSON is
             * read under loan_task.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("cursor", "cursor", null, false, null),
                ResponseField.forObject("loan_task", "node", null, true, null)
            )

            /**
             * Reads an [Edge] from the response.
             */
            fun read(reader: ResponseReader): Edge {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val cursor = reader.readString(RESPONSE_FIELDS[1])!!
                // A null node skips Loan_task.read and gives loan_task = null instead of raising
                // an error.
                val loan_task = reader.readObject(RESPONSE_FIELDS[2]) { Loan_task.read(it) }
                return Edge(
                    __typename = __typename,
                    cursor = cursor,
                    loan_task = loan_task
                )
            }
        }
    }

    /**
     * One page of at most 15 tasks, set by the first argument in ServicerProfile. pageInfo is
     * required, edges may be null, and so may each entry in it.
     */
    data class UnresolvedLoanTasks(
        val __typename: String,
        val pageInfo: PageInfo,
        val edges: List<Edge?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
                // Null entries are written as null objects, so list positions stay aligned with
                // the parsed edges.
                writer.writeList(RESPONSE_FIELDS[2], edges) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }

        /**
         * Prints the response-style label Unresolved_loan_tasks instead of the class name, so log
         * output uses that label.
         */
        override fun toString(): String =
            "Unresolved_loan_tasks(__typename=$__typename, pageInfo=$pageInfo, edges=$edges)"

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
                ResponseField.forList("edges", "edges", null, true, null)
            )

            /**
             * Reads an [UnresolvedLoanTasks] page from the response.
             */
            fun read(reader: ResponseReader): UnresolvedLoanTasks {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // pageInfo is non-optional, so a missing object throws here instead of producing a
                // page without cursors.
                val pageInfo = reader.readObject(RESPONSE_FIELDS[1]) { PageInfo.read(it) }!!
                // A missing edges field makes the whole list null. Otherwise each item is read as
                // an object, and a null item stays null at its position.
                val edges = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readObject { Edge.read(it) }
                }
                return UnresolvedLoanTasks(
                    __typename = __typename,
                    pageInfo = pageInfo,
                    edges = edges
                )
            }
        }
    }

    /**
     * Task summary for one servicer: two nullable counts, an optional list of icon strings, and
     * the current page of unresolved tasks.
     */
    data class ServicerProfile(
        val __typename: String,
        val unresolved_loan_tasks_count: Int?,
        val unresolved_loan_tasks_icons: List<String>?,
        val resolved_loan_tasks_count: Int?,
        val unresolved_loan_tasks: UnresolvedLoanTasks?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], unresolved_loan_tasks_count)
                // A null list is written as null; otherwise each icon string is written in order.
                writer.writeList(RESPONSE_FIELDS[2], unresolved_loan_tasks_icons) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeString(it) }
                }
                writer.writeInt(RESPONSE_FIELDS[3], resolved_loan_tasks_count)
                writer.writeObject(RESPONSE_FIELDS[4], unresolved_loan_tasks?.marshaller())
            }
        }

        override fun toString(): String =
            "Servicer_profile(__typename=$__typename, unresolved_loan_tasks_count=$unresolved_loan_tasks_count" +
                ", unresolved_loan_tasks_icons=$unresolved_loan_tasks_icons, resolved_loan_tasks_count=$resolved_loan_tasks_count" +
                ", unresolved_loan_tasks=$unresolved_loan_tasks)"

        companion object {
            /**
             * Index 4 aliases loan_tasks as unresolved_loan_tasks with fixed arguments: unresolved
             * tasks only, newest created first, 15 per page. The event_id and after entries are
             * Variable references that Apollo resolves by name from valueMap, so their names must
             * stay eventId and after.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("unresolved_loan_tasks_count", "unresolved_loan_tasks_count", null, true, null),
                ResponseField.forList("unresolved_loan_tasks_icons", "unresolved_loan_tasks_icons", null, true, null),
                ResponseField.forInt("resolved_loan_tasks_count", "resolved_loan_tasks_count", null, true, null),
                ResponseField.forObject("unresolved_loan_tasks", "loan_tasks", mapOf(
                    "unresolved_filter" to "true",
                    "order" to "created_at DESC",
                    "event_id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "eventId"
                    ),
                    "first" to "15",
                    "after" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "after"
                    )
                ), true, null)
            )

            /**
             * Reads a [ServicerProfile] from the response.
             */
            fun read(reader: ResponseReader): ServicerProfile {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val unresolved_loan_tasks_count = reader.readInt(RESPONSE_FIELDS[1])
                // The list itself may be null, but the !! inside map throws on any null element.
                // For example, ["a", null] fails the whole parse, while a null list simply gives
                // null.
                val unresolved_loan_tasks_icons = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readString()
                }?.map { it!! }
                val resolved_loan_tasks_count = reader.readInt(RESPONSE_FIELDS[3])
                // A null or absent loan_tasks object gives null here, independent of the counts
                // read above.
                val unresolved_loan_tasks = reader.readObject(RESPONSE_FIELDS[4]) { UnresolvedLoanTasks.read(it) }
                return ServicerProfile(
                    __typename = __typename,
                    unresolved_loan_tasks_count = unresolved_loan_tasks_count,
                    unresolved_loan_tasks_icons = unresolved_loan_tasks_icons,
                    resolved_loan_tasks_count = resolved_loan_tasks_count,
                    unresolved_loan_tasks = unresolved_loan_tasks
                )
            }
        }
    }

    /**
     * Root of the response; servicer_profile is null when the server returns no profile for the
     * given guid.
     */
    data class Data(
        val servicer_profile: ServicerProfile?,
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], servicer_profile?.marshaller())
            }
        }

        companion object {
            /**
             * Binds the guid argument to the servicerGuid variable by name, matching the key put
             * into valueMap.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("servicer_profile", "servicer_profile", mapOf(
                    "guid" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "servicerGuid"
                    )
                ), true, null)
            )

            /**
             * Reads the query's [Data] from the response.
             */
            fun read(reader: ResponseReader): Data {
                val servicer_profile = reader.readObject(RESPONSE_FIELDS[0]) { ServicerProfile.read(it) }
                return Data(
                    servicer_profile = servicer_profile
                )
            }
        }
    }

    companion object {
        /**
         * A fixed string returned by operationId(); it is not computed at run time from
         * QUERY_DOCUMENT.
         */
        private const val OPERATION_ID: String =
            "536cea7720fd074d5e30710b6d90ac7a03640bb8d73bf2a8a598627b32bc42ad"

        /**
         * Minified once when the companion is initialized. It declares all three variables as
         * non-null and holds the fragment text sent with the request. Its aliases and arguments
         * must match the RESPONSE_FIELDS arrays, which parse the response by response key.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query activityFeedUnfinishedAggregatedLoanTasks(\$servicerGuid:ID!, \$eventId:ID!, \$after:String!) {\n  servicer_profile(guid: \$servicerGuid) {\n    __typename\n    unresolved_loan_tasks_count\n    unresolved_loan_tasks_icons\n    resolved_loan_tasks_count\n    unresolved_loan_tasks:loan_tasks(unresolved_filter: true, order: \"created_at DESC\", event_id: \$eventId, first: 15, after:\$after) {\n      __typename\n      pageInfo {\n        __typename\n        endCursor\n        hasNextPage\n        startCursor\n      }\n      edges {\n        __typename\n        cursor\n        loan_task:node {\n          __typename\n          ... CompleteActivityDetails\n        }\n      }\n    }\n  }\n}\nfragment CompleteActivityDetails on ActivityInterface {\n  __typename\n  eventId\n  eventName\n  verb\n  activityActor {\n    __typename\n    class_name\n    guid\n  }\n  activityObject {\n    __typename\n    class_name\n    guid\n  }\n  title\n  subtitle\n  actions {\n    __typename\n    action\n    action_name\n    text\n    icon\n    argument {\n      __typename\n      className\n      ... on UserLoanApp {\n        guid\n      }\n      ... on Loan {\n        guid\n      }\n      ... on RemoteLoan {\n        guid\n      }\n      ... on ActionArgumentText {\n        text\n      }\n      ... on LoanDoc {\n        id\n        status\n        name\n        guid\n        title\n        notes\n        image_url\n        borrower_completed_at\n        can_view\n      }\n      ... on AppUser {\n        id\n        guid\n        unformatted_phone\n        allow_loan_app_access\n        servicer_profile {\n          __typename\n          guid\n        }\n        partner {\n          __typename\n          id\n          guid\n        }\n        user {\n          __typename\n          email\n          full_name\n        }\n      }\n      ... on VerificationOrder {\n        guid\n      }\n      ... on DisclosureAssignment {\n        guid\n        disclosure_package {\n          __typename\n          loan_guid\n          loan_type\n        }\n      }\n      ... on Appraisal {\n        guid\n        appraisal_histories(first: 10, after: \"\") {\n          __typename\n          pageInfo {\n            __typename\n            hasNextPage\n            endCursor\n          }\n          edges {\n            __typename\n            node {\n              __typename\n              appraisal_history_guid\n              servicer_read\n              event_ts\n              status\n              status_description\n              viewable\n              image_url\n            }\n          }\n        }\n      }\n      ... on CreditReport {\n        guid\n      }\n    }\n  }\n  icon\n  ... on LoanTask {\n    guid\n    created_at\n    viewed_at\n    completed_at\n  }\n}")

        private val OPERATION_NAME: OperationName = object : OperationName {
            // Must equal the operation name written at the start of QUERY_DOCUMENT.
            override fun name(): String = "activityFeedUnfinishedAggregatedLoanTasks"
        }
    }
}

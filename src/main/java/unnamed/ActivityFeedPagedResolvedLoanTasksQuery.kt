/*
 * Builds a GraphQL query for one page of a servicer profile's resolved loan tasks and maps the
 * response into nested immutable data classes. The query object holds the two variables and
 * supplies the minified document, name, id and response mapper. Reading goes Data, then
 * Servicer_profile, then Resolved_loan_tasks, which holds PageInfo and Edge items; each Edge holds
 * a Loan_task and its Fragments. Each companion invoke reads its FIELDS array by index, and each
 * marshaller writes the same entries back, so the arrays, the reads and the document must change
 * together.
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
import app.fragments.AppraisalHistoryData
import okio.ByteString
import apollo.OperationDefaults

/**
 * Equality and hashCode come from servicerGuid and after only, so two queries with the same
 * variables compare equal. Both values are non-null, matching the ID! and String! declarations in
 * the document.
 */
data class ActivityFeedPagedResolvedLoanTasksQuery(val servicerGuid : String, val after : String) : Query<ActivityFeedPagedResolvedLoanTasksQuery.Data, ActivityFeedPagedResolvedLoanTasksQuery.Data, Operation.Variables>, OperationDefaults<ActivityFeedPagedResolvedLoanTasksQuery.Data, ActivityFeedPagedResolvedLoanTasksQuery.Data, Operation.Variables> {
  /**
   * Built once per instance, and marked transient so JVM serialization of the query skips it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A LinkedHashMap keeps insertion order, so the variables are always listed as servicerGuid
    // and then after.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["servicerGuid"] = this@ActivityFeedPagedResolvedLoanTasksQuery.servicerGuid
      this["after"] = this@ActivityFeedPagedResolvedLoanTasksQuery.after
    }
    // Creates a new writer around this query on each call; that writer's class is defined
    // elsewhere.
    override fun marshaller(): InputFieldMarshaller =
        ActivityFeedPagedResolvedLoanTasksQueryVariablesWriter(this@ActivityFeedPagedResolvedLoanTasksQuery)
  }

  /**
   * Fixed hash identifying this operation. When auto-persisted queries are enabled, the request
   * can carry this id instead of the full document text.
   */
  override fun operationId() = "0a09edd9a8ca0d22076031eabaeb760938a6c602ae0d2e0dee603c22acf233d8"

  /**
   * Returns the shared minified text built once in the companion, not a fresh copy per instance.
   */
  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ActivityFeedPagedResolvedLoanTasksQueryDataMapper()

  override fun variables(): Operation.Variables = variables

  /**
   * Identity mapping, because the wrapped type and the data type are the same Data class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All request-body building is delegated to the library, which uses this query's id, document
   * and variables and the flags passed in.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Root of the response; servicer_profile is null when the server returns no profile for the
   * given guid.
   */
  data class Data(val servicer_profile : Servicer_profile?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
      it.writeObject(FIELDS[0],servicer_profile?.marshaller() )
    }

    companion object {
      /**
       * The guid argument is stored as a variable reference, not a literal, so the reader and
       * cache resolve it from the servicerGuid variable of each query.
       */
      private val FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forObject("servicer_profile", "servicer_profile", mapOf("guid" to
            mapOf("kind" to "Variable", "variableName" to "servicerGuid")), true, null)
      )
      /**
       * Reads the one root field and builds nested objects through Servicer_profile.invoke only
       * when the field is present.
       */
      fun invoke(reader: ResponseReader): Data {
        val servicerProfile1 = reader.readObject<Servicer_profile>(FIELDS[0]) { reader ->
          Servicer_profile.invoke(reader) }
        return Data(servicer_profile = servicerProfile1)
      }
    }
  }

  /**
   * resolved_loan_tasks_count is read as a separate field, so it is not derived from the edges in
   * this page.
   */
  data class Servicer_profile(
    val __typename: String,
    val resolved_loan_tasks_count: Int?,
    val resolved_loan_tasks: Resolved_loan_tasks?) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeInt(FIELDS[1], resolved_loan_tasks_count)
      writer.writeObject(FIELDS[2],resolved_loan_tasks?.marshaller() )
    }

    companion object {
      /**
       * The response key resolved_loan_tasks aliases the server field loan_tasks. The fixed
       * arguments ask for resolved tasks only, newest completed_at first, 15 per page, starting
       * after the cursor held in the after variable.
       */
      private val FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("resolved_loan_tasks_count", "resolved_loan_tasks_count",
            null, true, null),
        ResponseField.forObject("resolved_loan_tasks", "loan_tasks", mapOf("resolved_filter"
            to "true", "order" to "completed_at DESC", "first" to "15", "after" to mapOf("kind" to
            "Variable", "variableName" to "after")), true, null)
      )

      fun invoke(reader : ResponseReader) : Servicer_profile {
        // The !! throws a NullPointerException if __typename is missing, because the field is
        // declared non-null.
        val __typename1 = reader.readString(FIELDS[0])!!
        val resolved_loan_tasks_count1 = reader.readInt(FIELDS[1])
        // Null when the server sends no loan_tasks connection; the page object is only built when
        // one is present.
        val resolved_loan_tasks1 = reader.readObject<Resolved_loan_tasks>(FIELDS[2]) { reader ->
          Resolved_loan_tasks.invoke(reader) }
        return Servicer_profile(__typename = __typename1, resolved_loan_tasks_count =
            resolved_loan_tasks_count1,
            resolved_loan_tasks = resolved_loan_tasks1)
      }
    }
  }

  /**
   * One page of the connection: pageInfo is required, while edges and each item in it may be null.
   */
  data class Resolved_loan_tasks(
    val __typename: String,
    val pageInfo: PageInfo,
    val edges: List<Edge?>?) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeObject(FIELDS[1], pageInfo.marshaller())
      // Each list item is written through its own marshaller; a null item writes a null object, so
      // list positions stay as they are.
      writer.writeList(FIELDS[2], edges) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      private val FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null)
      )

      /**
       * Both __typename and pageInfo are forced non-null with !!, so a response missing either
       * throws instead of yielding a partial page.
       */
      fun invoke(reader : ResponseReader) : Resolved_loan_tasks {
        val __typename1 = reader.readString(FIELDS[0])!!
        val pageInfo1 = reader.readObject<PageInfo>(FIELDS[1]) { reader ->
          PageInfo.invoke(reader) }!!
        // The outer lambda handles each list item and the inner readObject builds an Edge from it;
        // a null item stays null in the list.
        val edges1 = reader.readList<Edge>(FIELDS[2]) { reader ->
          reader.readObject<Edge> { reader ->
            Edge.invoke(reader) }}
        return Resolved_loan_tasks(__typename = __typename1, pageInfo = pageInfo1, edges = edges1)
      }
    }
  }

  /**
   * Standard cursor paging data. To get the next page, build a new query whose after is this
   * endCursor, for as long as hasNextPage is true.
   */
  data class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val startCursor: String?) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], endCursor)
      writer.writeBoolean(FIELDS[2], hasNextPage)
      writer.writeString(FIELDS[3], startCursor)
    }

    companion object {
      private val FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forString("startCursor", "startCursor", null, true, null)
      )

      fun invoke(reader : ResponseReader) : PageInfo {
        val __typename1 = reader.readString(FIELDS[0])!!
        val endCursor1 = reader.readString(FIELDS[1])
        // hasNextPage is declared non-null, so a missing value throws here rather than defaulting
        // to false.
        val hasNextPage1 = reader.readBoolean(FIELDS[2])!!
        // Both cursors stay nullable; for example an empty page may come back with endCursor null.
        val startCursor1 = reader.readString(FIELDS[3])
        return PageInfo(__typename = __typename1, endCursor = endCursor1,
            hasNextPage = hasNextPage1,
            startCursor = startCursor1)
      }
    }
  }

  /**
   * cursor marks this single edge's place in the list, and loan_task is the aliased node field,
   * which may be null.
   */
  data class Edge(
    val __typename: String,
    val cursor: String,
    val loan_task: Loan_task?) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], cursor)
      writer.writeObject(FIELDS[2],loan_task?.marshaller() )
    }

    companion object {
      private val FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("cursor", "cursor", null, false, null),
        ResponseField.forObject("loan_task", "node", null, true, null)
      )

      fun invoke(reader : ResponseReader) : Edge {
        val __typename1 = reader.readString(FIELDS[0])!!
        // Edge cursors are required, so a null cursor throws here.
        val cursor1 = reader.readString(FIELDS[1])!!
        val loan_task1 = reader.readObject<Loan_task>(FIELDS[2]) { reader ->
          Loan_task.invoke(reader) }
        return Edge(__typename = __typename1, cursor = cursor1, loan_task = loan_task1)
      }
    }
  }

  /**
   * Holds only __typename directly; the fields of the matched type come in through Fragments.
   */
  data class Loan_task(
    val __typename: String,
    val fragments: Fragments) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment's fields go into the same writer as __typename, giving one flat object rather
      // than a nested one.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only the first entry is read in invoke below.
       */
      private val FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun invoke(reader : ResponseReader) : Loan_task {
        val __typename1 = reader.readString(FIELDS[0])!!
        // The fragment is read from the same reader as this object, because the fragment spread
        // adds its fields to the node itself.
        val fragments1 = Fragments.invoke(reader)
        return Loan_task(__typename = __typename1, fragments = fragments1)
      }
    }

    /**
     * completeActivityDetails is nullable because the fragment only applies when the type
     * condition matches.
     */
    data class Fragments(val completeActivityDetails : AppraisalHistoryData?) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        writer ->
        val __completeActivityDetails = completeActivityDetails?.marshaller()
            // Passes null through when there is no fragment data, so nothing extra is written in
            // that case.
            writer.writeFragment(__completeActivityDetails)
      }
      companion object {
        /**
         * The type condition limits the fragment to objects whose __typename is Activity or
         * LoanTask; for other types the reader skips it and the value is null.
         */
        private val FIELDS : Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Activity", "LoanTask"))))
        )
        fun invoke(reader: ResponseReader): Fragments {
          // Parsing of the fragment's own fields is left entirely to AppraisalHistoryData.invoke.
          val completeActivityDetails1 = reader.readFragment<AppraisalHistoryData>(FIELDS[0]) { reader ->
            AppraisalHistoryData.invoke(reader) }
          return Fragments(completeActivityDetails = completeActivityDetails1)
        }
      }
    }
  }

  companion object {
    /**
     * Minified once when the class loads and shared by every instance. The document includes the
     * CompleteActivityDetails fragment, so its field list must stay in step with
     * AppraisalHistoryData.
     */
    private val OPERATION_DOCUMENT : String = QueryDocumentMinifier
        .minify("query activityFeedPagedResolvedLoanTasks(\$servicerGuid:ID!, \$after: String!) {\n" +
        "  servicer_profile(guid: \$servicerGuid) {\n" +
        "    __typename\n" +
        "    resolved_loan_tasks_count\n" +
        "    resolved_loan_tasks:loan_tasks(resolved_filter: true, order: \"completed_at DESC\", first: 15, after:\$after) {\n" +
        "      __typename\n" +
        "      pageInfo {\n" +
        "        __typename\n" +
        "        endCursor\n" +
        "        hasNextPage\n" +
        "        startCursor\n" +
        "      }\n" +
        "      edges {\n" +
        "        __typename\n" +
        "        cursor\n" +
        "        loan_task:node {\n" +
        "          __typename\n" +
        "          ... CompleteActivityDetails\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment CompleteActivityDetails on ActivityInterface {\n" +
        "  __typename\n" +
        "  eventId\n" +
        "  eventName\n" +
        "  verb\n" +
        "  activityActor {\n" +
        "    __typename\n" +
        "    class_name\n" +
        "    guid\n" +
        "  }\n" +
        "  activityObject {\n" +
        "    __typename\n" +
        "    class_name\n" +
        "    guid\n" +
        "  }\n" +
        "  title\n" +
        "  subtitle\n" +
        "  actions {\n" +
        "    __typename\n" +
        "    action\n" +
        "    action_name\n" +
        "    text\n" +
        "    icon\n" +
        "    argument {\n" +
        "      __typename\n" +
        "      className\n" +
        "      ... on UserLoanApp {\n" +
        "        guid\n" +
        "      }\n" +
        "      ... on Loan {\n" +
        "        guid\n" +
        "      }\n" +
        "      ... on RemoteLoan {\n" +
        "        guid\n" +
        "      }\n" +
        "      ... on ActionArgumentText {\n" +
        "        text\n" +
        "      }\n" +
        "      ... on LoanDoc {\n" +
        "        id\n" +
        "        status\n" +
        "        name\n" +
        "        guid\n" +
        "        title\n" +
        "        notes\n" +
        "        image_url\n" +
        "        borrower_completed_at\n" +
        "        can_view\n" +
        "      }\n" +
        "      ... on AppUser {\n" +
        "        id\n" +
        "        guid\n" +
        "        unformatted_phone\n" +
        "        allow_loan_app_access\n" +
        "        servicer_profile {\n" +
        "          __typename\n" +
        "          guid\n" +
        "        }\n" +
        "        partner {\n" +
        "          __typename\n" +
        "          id\n" +
        "          guid\n" +
        "        }\n" +
        "        user {\n" +
        "          __typename\n" +
        "          email\n" +
        "          full_name\n" +
        "        }\n" +
        "      }\n" +
        "      ... on VerificationOrder {\n" +
        "        guid\n" +
        "      }\n" +
        "      ... on DisclosureAssignment {\n" +
        "        guid\n" +
        "        disclosure_package {\n" +
        "          __typename\n" +
        "          loan_guid\n" +
        "          loan_type\n" +
        "        }\n" +
        "      }\n" +
        "      ... on Appraisal {\n" +
        "        guid\n" +
        "        appraisal_histories(first: 10, after: \"\") {\n" +
        "          __typename\n" +
        "          pageInfo {\n" +
        "            __typename\n" +
        "            hasNextPage\n" +
        "            endCursor\n" +
        "          }\n" +
        "          edges {\n" +
        "            __typename\n" +
        "            node {\n" +
        "              __typename\n" +
        "              appraisal_history_guid\n" +
        "              servicer_read\n" +
        "              event_ts\n" +
        "              status\n" +
        "              status_description\n" +
        "              viewable\n" +
        "              image_url\n" +
        "            }\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "      ... on CreditReport {\n" +
        "        guid\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "  icon\n" +
        "  ... on LoanTask {\n" +
        "    guid\n" +
        "    created_at\n" +
        "    viewed_at\n" +
        "    completed_at\n" +
        "  }\n" +
        "}")

    /**
     * This name must match the operation name written in the document above.
     */
    private val OPERATION_NAME : OperationName = object : OperationName {
      override fun name(): String = "activityFeedPagedResolvedLoanTasks"
    }

  }
}

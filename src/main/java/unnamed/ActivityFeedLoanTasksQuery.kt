/*
 * Defines an Apollo GraphQL query that fetches one servicer profile by guid. The result holds
 * unresolved and resolved loan task counts, the aggregated unresolved task groups, and one page of
 * resolved tasks read from the cursor in after. The query object holds the two variables and
 * exposes them through an anonymous Variables object. It also supplies the minified document,
 * operation name and id that composeRequestBody hands to OperationRequestBodyComposer. Parsing
 * goes top-down: Data.map calls ServicerProfile.map, and each nested companion map reads its
 * fields by index from its own RESPONSE_FIELDS array, while each marshaller writes the same fields
 * back in the same order. Both kinds of task node read the CompleteActivityDetails fragment into
 * AppraisalHistoryData.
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
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Both constructor values are non-null Strings, which matches the non-null $servicerGuid: ID! and
 * $after: String! declarations in OPERATION_DEFINITION. They are the only state that equals and
 * hashCode use.
 */
class ActivityFeedLoanTasksQuery(
  val servicerGuid: String,
  val after: String
) : Query<ActivityFeedLoanTasksQuery.Data, ActivityFeedLoanTasksQuery.Data, Operation.Variables>, OperationDefaults<ActivityFeedLoanTasksQuery.Data, ActivityFeedLoanTasksQuery.Data, Operation.Variables> {

  /**
   * Transient keeps Java serialization from writing this anonymous object, which holds a reference
   * back to the enclosing query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a VariablesWriter around the enclosing query, so a write reads servicerGuid and after
    // as they are when marshaller() is called.
    override fun marshaller(): InputFieldMarshaller = VariablesWriter(this@ActivityFeedLoanTasksQuery)

    // The keys must match the $-variable names in OPERATION_DEFINITION and the "variableName"
    // entries in the RESPONSE_FIELDS argument maps. Those argument maps of kind Variable look up
    // their values in this map by name.
    override fun valueMap(): Map<String, Any> = mapOf(
        "servicerGuid" to this@ActivityFeedLoanTasksQuery.servicerGuid,
        "after" to this@ActivityFeedLoanTasksQuery.after
    )
  }

  /**
   * Returns the same instance on every call, because the Variables object is created once per
   * query.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Returns the text minified once in the companion, not the readable multi-line form.
   */
  override fun queryDocument(): String = OPERATION_DEFINITION

  /**
   * Delegates to Apollo's composer. The two flags decide whether the request carries
   * operationId(), the query document, or both. The scalar adapters serialize variable values such
   * as the ID-typed servicerGuid.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
    autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Each call returns a new QueryResponseMapper instance. No mapper is cached on the query.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = QueryResponseMapper()

  /**
   * Data is both the raw and the wrapped type in this query's type parameters, so the value passes
   * through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a fixed string that the composer can send as the operation's identifier. Keep it
   * paired with OPERATION_DEFINITION whenever the query text is edited.
   */
  override fun operationId(): String = "6109d7d5878af96a3af706be649f078dec9ee56eccc835fdcdbfdb6d28d08978"

  /**
   * Root of the response tree. servicerProfile is null when the server returns no profile for the
   * given guid, because its field is declared optional.
   */
  class Data(
    val servicerProfile: ServicerProfile?
  ) : Operation.Data {
    /**
     * Writes the single root field. A null profile is passed as a null marshaller, so the written
     * object stays null too.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.servicerProfile?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.servicerProfile != other.servicerProfile) return false
      return true
    }

    /**
     * Kotlin's hashCode on a nullable reference gives 0 for null, so two Data objects with no
     * profile hash alike and compare equal.
     */
    override fun hashCode(): Int = servicerProfile.hashCode()

    override fun toString(): String = "Data(servicer_profile=$servicerProfile)"

    companion object {
      /**
       * The guid argument is declared as a Variable named servicerGuid, so its value is resolved
       * from valueMap() at request time, not fixed here. The true marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("servicer_profile", "servicer_profile",
              mapOf(
              "guid" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "servicerGuid"
              )
          ), true, null)
      )

      /**
       * Reads field 0 and, when it is present, hands the nested reader to ServicerProfile.map. A
       * missing or null object yields a null servicerProfile without calling the lambda.
       */
      fun map(reader: ResponseReader): Data = Data(
          servicerProfile = reader.readObject<ServicerProfile>(RESPONSE_FIELDS[0]) { reader ->
            ServicerProfile.map(reader) })
    }
  }

  /**
   * Holds the profile's counts and two task collections. Only typename is required, and every
   * other property may be null when the server omits it.
   */
  class ServicerProfile(
    val typename: String,
    val unresolvedLoanTasksCount: Int?,
    val resolvedLoanTasksCount: Int?,
    val unresolvedLoanTasks: List<UnresolvedLoanTask?>?,
    val resolvedLoanTasks: ResolvedLoanTasks?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ServicerProfile.typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@ServicerProfile.unresolvedLoanTasksCount)
      writer.writeInt(RESPONSE_FIELDS[2], this@ServicerProfile.resolvedLoanTasksCount)
      // A null list is written as null. In a non-null list, a null element still produces a
      // writeObject call with a null marshaller, so list length and positions are kept.
      writer.writeList(RESPONSE_FIELDS[3], this@ServicerProfile.unresolvedLoanTasks) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      // resolvedLoanTasks may be null, in which case the field is written as a null object.
      writer.writeObject(RESPONSE_FIELDS[4], this@ServicerProfile.resolvedLoanTasks?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerProfile) return false
      if (this.typename != other.typename) return false
      if (this.unresolvedLoanTasksCount != other.unresolvedLoanTasksCount) return false
      if (this.resolvedLoanTasksCount != other.resolvedLoanTasksCount) return false
      if (this.unresolvedLoanTasks != other.unresolvedLoanTasks) return false
      if (this.resolvedLoanTasks != other.resolvedLoanTasks) return false
      return true
    }

    /**
     * Combines the fields by repeated multiply-by-31-and-add. For example, with typename hashing
     * to 2, both counts null (0), and both collections null (0), the steps give 2, then 62, then
     * 1922, then 59582, then 1847042.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + unresolvedLoanTasksCount.hashCode()
      result = 31 * result + resolvedLoanTasksCount.hashCode()
      result = 31 * result + unresolvedLoanTasks.hashCode()
      result = 31 * result + resolvedLoanTasks.hashCode()
      return result
    }

    override fun toString(): String =
        "Servicer_profile(__typename=$typename, unresolved_loan_tasks_count=$unresolvedLoanTasksCount, resolved_loan_tasks_count=$resolvedLoanTasksCount, unresolved_loan_tasks=$unresolvedLoanTasks, resolved_loan_tasks=$resolvedLoanTasks)"

    companion object {
      /**
       * Index order here is the contract for map and marshaller. Entry 3 reads the server field
       * aggregate_loan_tasks under the alias unresolved_loan_tasks, filtered to unresolved. Entry
       * 4 aliases loan_tasks as resolved_loan_tasks, with a fixed order of completed_at DESC, a
       * page size of 15, and after taken from the query variable. Each query therefore returns at
       * most 15 resolved tasks, newest completed first.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("unresolved_loan_tasks_count", "unresolved_loan_tasks_count", null, true, null),
          ResponseField.forInt("resolved_loan_tasks_count", "resolved_loan_tasks_count", null, true, null),
          ResponseField.forList("unresolved_loan_tasks", "aggregate_loan_tasks", mapOf("unresolved_filter" to "true"), true,
              null),
          ResponseField.forObject("resolved_loan_tasks", "loan_tasks",
              mapOf(
              "resolved_filter" to "true",
              "order" to "completed_at DESC",
              "first" to "15",
              "after" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "after"
              )
          ), true, null)
      )

      /**
       * typename is asserted non-null, so a response missing __typename throws
       * NullPointerException here. The nullable counts and lists pass through as read.
       */
      fun map(reader: ResponseReader): ServicerProfile = ServicerProfile(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          unresolvedLoanTasksCount = reader.readInt(RESPONSE_FIELDS[1]),
          resolvedLoanTasksCount = reader.readInt(RESPONSE_FIELDS[2]),
          unresolvedLoanTasks = reader.readList<UnresolvedLoanTask>(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject<UnresolvedLoanTask> { reader -> UnresolvedLoanTask.map(reader) } },
          resolvedLoanTasks = reader.readObject<ResolvedLoanTasks>(RESPONSE_FIELDS[4]) { reader ->
            ResolvedLoanTasks.map(reader) })
    }
  }

  /**
   * One entry of the aggregated unresolved list. eventId, eventName and shouldAggregate are
   * required by both the field declarations and the non-null properties.
   */
  class UnresolvedLoanTask(
    val typename: String,
    val totalTasksCount: Int?,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val eventId: String,
    val eventName: String,
    val shouldAggregate: Boolean,
    val loanTasks: LoanTasks?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UnresolvedLoanTask.typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@UnresolvedLoanTask.totalTasksCount)
      writer.writeString(RESPONSE_FIELDS[2], this@UnresolvedLoanTask.title)
      writer.writeString(RESPONSE_FIELDS[3], this@UnresolvedLoanTask.subtitle)
      writer.writeString(RESPONSE_FIELDS[4], this@UnresolvedLoanTask.icon)
      // The cast is needed because writeCustom takes a CustomTypeField. Entry 5 was created with
      // forCustomType and CustomScalar.ID, so the cast holds as long as that entry keeps its
      // position.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@UnresolvedLoanTask.eventId)
      writer.writeString(RESPONSE_FIELDS[6], this@UnresolvedLoanTask.eventName)
      writer.writeBoolean(RESPONSE_FIELDS[7], this@UnresolvedLoanTask.shouldAggregate)
      writer.writeObject(RESPONSE_FIELDS[8], this@UnresolvedLoanTask.loanTasks?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnresolvedLoanTask) return false
      if (this.typename != other.typename) return false
      if (this.totalTasksCount != other.totalTasksCount) return false
      if (this.title != other.title) return false
      if (this.subtitle != other.subtitle) return false
      if (this.icon != other.icon) return false
      if (this.eventId != other.eventId) return false
      if (this.eventName != other.eventName) return false
      if (this.shouldAggregate != other.shouldAggregate) return false
      if (this.loanTasks != other.loanTasks) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + totalTasksCount.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + subtitle.hashCode()
      result = 31 * result + icon.hashCode()
      result = 31 * result + eventId.hashCode()
      result = 31 * result + eventName.hashCode()
      // The Boolean adds 1 for true and 0 for false. For example, with a running result of 10,
      // true gives 31*10+1=311.
      result = 31 * result + (if (shouldAggregate) 1 else 0)
      result = 31 * result + loanTasks.hashCode()
      return result
    }

    override fun toString(): String =
        "Unresolved_loan_task(__typename=$typename, total_tasks_count=$totalTasksCount, title=$title, subtitle=$subtitle, icon=$icon, event_id=$eventId, event_name=$eventName, should_aggregate=$shouldAggregate, loan_tasks=$loanTasks)"

    companion object {
      /**
       * Entry 5 is the only custom-scalar field in this class. Its value is read and written
       * through the ID scalar adapter and stored as a String.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("total_tasks_count", "total_tasks_count", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forString("icon", "icon", null, true, null),
          ResponseField.forCustomType("event_id", "event_id", null, false, CustomScalar.ID, null),
          ResponseField.forString("event_name", "event_name", null, false, null),
          ResponseField.forBoolean("should_aggregate", "should_aggregate", null, false, null),
          ResponseField.forObject("loan_tasks", "loan_tasks", null, true, null)
      )

      /**
       * Four fields are asserted non-null with !!: typename, eventId, eventName and
       * shouldAggregate. If any of them is null, the whole parse fails with NullPointerException
       * instead of producing a partial task.
       */
      fun map(reader: ResponseReader): UnresolvedLoanTask = UnresolvedLoanTask(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          totalTasksCount = reader.readInt(RESPONSE_FIELDS[1]),
          title = reader.readString(RESPONSE_FIELDS[2]),
          subtitle = reader.readString(RESPONSE_FIELDS[3]),
          icon = reader.readString(RESPONSE_FIELDS[4]),
          eventId = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
          eventName = reader.readString(RESPONSE_FIELDS[6])!!,
          shouldAggregate = reader.readBoolean(RESPONSE_FIELDS[7])!!,
          loanTasks = reader.readObject<LoanTasks>(RESPONSE_FIELDS[8]) { reader ->
            LoanTasks.map(reader) })
    }
  }

  /**
   * The connection nested inside an unresolved group. Its edges list and each element in it may be
   * null.
   */
  class LoanTasks(
    val typename: String,
    val edges: List<Edge?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LoanTasks.typename)
      // A null edge is written as a null object so the list keeps its length, the same way
      // ServicerProfile writes its unresolved list.
      writer.writeList(RESPONSE_FIELDS[1], this@LoanTasks.edges) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanTasks) return false
      if (this.typename != other.typename) return false
      if (this.edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    override fun toString(): String = "Loan_tasks(__typename=$typename, edges=$edges)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("edges", "edges", null, true, null)
      )

      /**
       * Each list element is read as an object and mapped by Edge.map. A null element stays null
       * in the resulting list.
       */
      fun map(reader: ResponseReader): LoanTasks = LoanTasks(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          edges = reader.readList<Edge>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Edge> { reader -> Edge.map(reader) } })
    }
  }

  /**
   * Wraps one node of an unresolved group's connection. The node may be null.
   */
  class Edge(
    val typename: String,
    val node: Node?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Edge.typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Edge.node?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (this.typename != other.typename) return false
      if (this.node != other.node) return false
      return true
    }

    /**
     * Example: a typename hash of 7 and a null node give 31*7+0=217.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + node.hashCode()
      return result
    }

    override fun toString(): String = "Edge(__typename=$typename, node=$node)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("node", "node", null, true, null)
      )

      fun map(reader: ResponseReader): Edge = Edge(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          node = reader.readObject<Node>(RESPONSE_FIELDS[1]) { reader ->
            Node.map(reader) })
    }
  }

  /**
   * A task node inside an unresolved group. Its data besides __typename comes from the
   * CompleteActivityDetails fragment, held in fragments.
   */
  class Node(
    val typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.typename)
      // The fragment is written into the same writer rather than under a field of its own, so its
      // fields sit alongside __typename in one JSON object.
      this@Node.fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (this.typename != other.typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Node(__typename=$typename, fragments=$fragments)"

    /**
     * Holds the fragment data for an unresolved-group node. The property is non-null, so every
     * such node must yield the fragment.
     */
    class Fragments(
      val completeActivityDetails: AppraisalHistoryData
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.completeActivityDetails.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.completeActivityDetails != other.completeActivityDetails) return false
        return true
      }

      override fun hashCode(): Int = completeActivityDetails.hashCode()

      override fun toString(): String = "Fragments(completeActivityDetails=$completeActivityDetails)"

      companion object {
        /**
         * The fragment entry has no type condition, unlike the one in LoanTask.Fragments1.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes parsing throw NullPointerException if readFragment returns null for this
         * node. Making the property nullable would require changing Node's users as well.
         */
        fun map(reader: ResponseReader): Fragments = Fragments(
            completeActivityDetails = reader.readFragment<AppraisalHistoryData>(RESPONSE_FIELDS[0]) { reader ->
              AppraisalHistoryData(reader)
            }!!
        )
      }
    }

    companion object {
      /**
       * map reads only entry 0. The fragment fields are read by Fragments.map from the same
       * reader.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Both reads use the same reader, so the typename and the fragment fields come from one
       * response object. typename must be present or the !! throws.
       */
      fun map(reader: ResponseReader): Node = Node(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.map(reader))
    }
  }

  /**
   * One page of resolved tasks. pageInfo is required, and edges is capped at 15 by the first
   * argument on the field that produces this object.
   */
  class ResolvedLoanTasks(
    val typename: String,
    val pageInfo: PageInfo,
    val edges: List<Edge1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ResolvedLoanTasks.typename)
      // pageInfo is non-null, so its marshaller is called directly without a null check.
      writer.writeObject(RESPONSE_FIELDS[1], this@ResolvedLoanTasks.pageInfo.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], this@ResolvedLoanTasks.edges) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResolvedLoanTasks) return false
      if (this.typename != other.typename) return false
      if (this.pageInfo != other.pageInfo) return false
      if (this.edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + pageInfo.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    override fun toString(): String = "Resolved_loan_tasks(__typename=$typename, pageInfo=$pageInfo, edges=$edges)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
          ResponseField.forList("edges", "edges", null, true, null)
      )

      /**
       * pageInfo is asserted non-null, so a response missing pageInfo makes the whole query parse
       * fail.
       */
      fun map(reader: ResponseReader): ResolvedLoanTasks = ResolvedLoanTasks(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
            PageInfo.map(reader) }!!,
          edges = reader.readList<Edge1>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<Edge1> { reader -> Edge1.map(reader) } })
    }
  }

  /**
   * One resolved-task edge. cursor is required and identifies this edge's position in the
   * resolved_loan_tasks connection.
   */
  class Edge1(
    val typename: String,
    val cursor: String,
    val loanTask: LoanTask?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Edge1.typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Edge1.cursor)
      // loanTask may be null, and it is then written as a null object under the loan_task alias.
      writer.writeObject(RESPONSE_FIELDS[2], this@Edge1.loanTask?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge1) return false
      if (this.typename != other.typename) return false
      if (this.cursor != other.cursor) return false
      if (this.loanTask != other.loanTask) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + cursor.hashCode()
      result = 31 * result + loanTask.hashCode()
      return result
    }

    override fun toString(): String = "Edge1(__typename=$typename, cursor=$cursor, loan_task=$loanTask)"

    companion object {
      /**
       * Entry 2 reads the server field node under the alias loan_task, which matches
       * loan_task:node in OPERATION_DEFINITION.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("cursor", "cursor", null, false, null),
          ResponseField.forObject("loan_task", "node", null, true, null)
      )

      /**
       * typename and cursor are asserted non-null. loanTask is null when the node is absent.
       */
      fun map(reader: ResponseReader): Edge1 = Edge1(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          cursor = reader.readString(RESPONSE_FIELDS[1])!!,
          loanTask = reader.readObject<LoanTask>(RESPONSE_FIELDS[2]) { reader ->
            LoanTask.map(reader) })
    }
  }

  /**
   * A resolved task node. It uses Fragments1, which differs from Node.Fragments in allowing a
   * missing fragment.
   */
  class LoanTask(
    val typename: String,
    val fragments: Fragments1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LoanTask.typename)
      // Like Node, it writes the fragment fields into the same writer as __typename.
      this@LoanTask.fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanTask) return false
      if (this.typename != other.typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Loan_task(__typename=$typename, fragments=$fragments)"

    /**
     * completeActivityDetails is nullable here, unlike Node.Fragments. Code that reads it must
     * handle null.
     */
    class Fragments1(
      val completeActivityDetails: AppraisalHistoryData?
    ) {
      /**
       * A null fragment passes a null marshaller to writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments1.completeActivityDetails?.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments1) return false
        if (this.completeActivityDetails != other.completeActivityDetails) return false
        return true
      }

      override fun hashCode(): Int = completeActivityDetails.hashCode()

      override fun toString(): String = "Fragments(completeActivityDetails=$completeActivityDetails)"

      companion object {
        /**
         * The fragment carries a type condition naming Activity and LoanTask. It is the only
         * RESPONSE_FIELDS entry in this class that passes a condition list.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("Activity", "LoanTask"))))
        )

        /**
         * Unlike Fragments.map, the result is not asserted, so when readFragment yields null the
         * property is null and parsing goes on.
         */
        fun map(reader: ResponseReader): Fragments1 = Fragments1(
            completeActivityDetails = reader.readFragment<AppraisalHistoryData>(RESPONSE_FIELDS[0]) { reader ->
              AppraisalHistoryData(reader) }
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * typename is read first and must be present. The fragment is then read from the same reader
       * by Fragments1.map.
       */
      fun map(reader: ResponseReader): LoanTask = LoanTask(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments1.map(reader))
    }
  }

  /**
   * Cursor paging state for the resolved tasks page. Under the Relay connection shape this
   * follows, endCursor is the value a caller passes as after for the next page while hasNextPage
   * is true.
   */
  class PageInfo(
    val typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val startCursor: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.typename)
      writer.writeString(RESPONSE_FIELDS[1], this@PageInfo.endCursor)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@PageInfo.hasNextPage)
      writer.writeString(RESPONSE_FIELDS[3], this@PageInfo.startCursor)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (this.typename != other.typename) return false
      if (this.endCursor != other.endCursor) return false
      if (this.hasNextPage != other.hasNextPage) return false
      if (this.startCursor != other.startCursor) return false
      return true
    }

    /**
     * Example: a typename hash of 3 with a null endCursor, hasNextPage true, and a null
     * startCursor gives 93, then 2884, then 89404.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + endCursor.hashCode()
      result = 31 * result + (if (hasNextPage) 1 else 0)
      result = 31 * result + startCursor.hashCode()
      return result
    }

    override fun toString(): String =
        "PageInfo(__typename=$typename, endCursor=$endCursor, hasNextPage=$hasNextPage, startCursor=$startCursor)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("endCursor", "endCursor", null, true, null),
          ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
          ResponseField.forString("startCursor", "startCursor", null, true, null)
      )

      /**
       * typename and hasNextPage are asserted non-null, while either cursor may be null, for
       * example on an empty page.
       */
      fun map(reader: ResponseReader): PageInfo = PageInfo(
          typename = reader.readString(RESPONSE_FIELDS[0])!!,
          endCursor = reader.readString(RESPONSE_FIELDS[1]),
          hasNextPage = reader.readBoolean(RESPONSE_FIELDS[2])!!,
          startCursor = reader.readString(RESPONSE_FIELDS[3]))
    }
  }

  /**
   * Two queries are equal when both variables match, whatever their parsed results. Queries for
   * the same profile and the same cursor therefore compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActivityFeedLoanTasksQuery) return false
    if (this.servicerGuid != other.servicerGuid) return false
    if (this.after != other.after) return false
    return true
  }

  /**
   * Example: if servicerGuid hashes to 4 and after hashes to 9, the result is 31*4+9=133.
   */
  override fun hashCode(): Int {
    var result = servicerGuid.hashCode()
    result = 31 * result + after.hashCode()
    return result
  }

  override fun toString(): String = "ActivityFeedLoanTasksQuery(servicerGuid=$servicerGuid, after=$after)"

  companion object {
    /**
     * The document is minified once, when the companion is initialized. The aliases and arguments
     * in it must stay in step with the responseName and fieldName pairs in the RESPONSE_FIELDS
     * arrays above, or the readers will look up keys that the response does not contain. It also
     * includes the full CompleteActivityDetails fragment definition that AppraisalHistoryData
     * reads.
     */
    private val OPERATION_DEFINITION: String = QueryDocumentMinifier.minify("query activityFeedLoanTasks(\$servicerGuid:ID!, \$after: String!) {\n  servicer_profile(guid: \$servicerGuid) {\n    __typename\n    unresolved_loan_tasks_count\n    resolved_loan_tasks_count\n    unresolved_loan_tasks:aggregate_loan_tasks(unresolved_filter: true) {\n      __typename\n      total_tasks_count\n      title\n      subtitle\n      icon\n      event_id\n      event_name\n      should_aggregate\n      loan_tasks {\n        __typename\n        edges {\n          __typename\n          node {\n            __typename\n            ... CompleteActivityDetails\n          }\n        }\n      }\n    }\n    resolved_loan_tasks:loan_tasks(resolved_filter: true, order: \"completed_at DESC\", first: 15, after:\$after) {\n      __typename\n      pageInfo {\n        __typename\n        endCursor\n        hasNextPage\n        startCursor\n      }\n      edges {\n        __typename\n        cursor\n        loan_task:node {\n          __typename\n          ... CompleteActivityDetails\n        }\n      }\n    }\n  }\n}\nfragment CompleteActivityDetails on ActivityInterface {\n  __typename\n  eventId\n  eventName\n  verb\n  activityActor {\n    __typename\n    class_name\n    guid\n  }\n  activityObject {\n    __typename\n    class_name\n    guid\n  }\n  title\n  subtitle\n  actions {\n    __typename\n    action\n    action_name\n    text\n    icon\n    argument {\n      __typename\n      className\n      ... on UserLoanApp {\n        guid\n      }\n      ... on Loan {\n        guid\n      }\n      ... on RemoteLoan {\n        guid\n      }\n      ... on ActionArgumentText {\n        text\n      }\n      ... on LoanDoc {\n        id\n        status\n        name\n        guid\n        title\n        notes\n        image_url\n        borrower_completed_at\n        can_view\n      }\n      ... on AppUser {\n        id\n        guid\n        unformatted_phone\n        allow_loan_app_access\n        servicer_profile {\n          __typename\n          guid\n        }\n        partner {\n          __typename\n          id\n          guid\n        }\n        user {\n          __typename\n          email\n          full_name\n        }\n      }\n      ... on VerificationOrder {\n        guid\n      }\n      ... on DisclosureAssignment {\n        guid\n        disclosure_package {\n          __typename\n          loan_guid\n          loan_type\n        }\n      }\n      ... on Appraisal {\n        guid\n        appraisal_histories(first: 10, after: \"\") {\n          __typename\n          pageInfo {\n            __typename\n            hasNextPage\n            endCursor\n          }\n          edges {\n            __typename\n            node {\n              __typename\n              appraisal_history_guid\n              servicer_read\n              event_ts\n              status\n              status_description\n              viewable\n              image_url\n            }\n          }\n        }\n      }\n      ... on CreditReport {\n        guid\n      }\n    }\n  }\n  icon\n  ... on LoanTask {\n    guid\n    created_at\n    viewed_at\n    completed_at\n  }\n}")

    /**
     * The name it returns matches the operation name declared at the start of
     * OPERATION_DEFINITION.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "activityFeedLoanTasks"
    }
  }
}

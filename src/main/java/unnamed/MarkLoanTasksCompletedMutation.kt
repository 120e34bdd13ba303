/*
 * Defines a GraphQL mutation for the Apollo client that sends a list of IDs and a completion flag,
 * and turns the server's reply into nested Kotlin data classes. Each instance holds the two inputs
 * and exposes them through its variables object. The request body is built from this operation
 * together with the minified query document and the fixed operation id. Parsing runs from Data
 * down to MarkLoanTasksCompleted and then to its LoanTask and AggregatedLoanTask entries. Each
 * nested class keeps a private responseFields array in its companion, and its reader and its
 * marshaller both address fields by index into that array, so the array order, the read order and
 * the write order must agree.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * Equality and hashCode come only from the two constructor values, so two instances with the same
 * guidList in the same order and the same completed flag are equal; the variables property is
 * declared in the body and takes no part.
 */
data class MarkLoanTasksCompletedMutation(
  val guidList: List<String>,
  val completed: Boolean
) : Mutation<MarkLoanTasksCompletedMutation.Data, MarkLoanTasksCompletedMutation.Data, Operation.Variables>, OperationDefaults<MarkLoanTasksCompletedMutation.Data, MarkLoanTasksCompletedMutation.Data, Operation.Variables> {
  // Variables sent along with the mutation; not part of the serialized state
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writing of the inputs is handed to QueryDataWriter, which receives the enclosing mutation.
    override fun marshaller(): InputFieldMarshaller {
      return QueryDataWriter(this@MarkLoanTasksCompletedMutation)
    }

    // The keys must match the variable names in the query header ($guidList, $completed) and the
    // variableName entries in Data's argument map; renaming one side only would leave an argument
    // unbound. A new map is built on each call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("guidList", guidList)
      put("completed", completed)
    }
  }

  /**
   * The text was minified once, when the companion was initialised, so each call returns the same
   * string.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters):
      okio.ByteString {
    // Both flags and the scalar adapters are passed to the composer unchanged, together with this
    // operation.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResultResponseParser()

  /**
   * Returns the single object created at construction.
   */
  override fun variables(): Operation.Variables = variables

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is used as both the raw and the wrapped type, so it is passed through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun toString(): String {
    return "ActivityFeedMarkLoanTasksCompletedMutation(guidList=$guidList, completed=$completed)"
  }

  /**
   * Both lists are nullable: a null list means the server sent no list, which differs from an
   * empty one.
   */
  data class MarkLoanTasksCompleted(
    val __typename: String,
    val loan_tasks: List<LoanTask>?,
    val aggregated_loan_tasks: List<AggregatedLoanTask>?
  ) {
    override fun toString(): String {
      return "Mark_loan_tasks_completed(__typename=${this.__typename}, loan_tasks=${this.loan_tasks}, aggregated_loan_tasks=${this.aggregated_loan_tasks})"
    }

    companion object {
      private val responseFields: Array<ResponseField>

      /**
       * __typename is read first and asserted non-null, so a missing value throws
       * NullPointerException. Each list stays null when absent. Otherwise every entry is read as
       * an object by the nested invoke, and a null entry throws at the map step.
       */
      operator fun invoke(reader: ResponseReader): MarkLoanTasksCompleted {
        return reader.readString(responseFields[0])!!.let { typename ->
          MarkLoanTasksCompleted(
            __typename = typename,
            // list entries are required to be present
            loan_tasks = reader.readList<LoanTask>(responseFields[1]) { listItemReader ->
              listItemReader.readObject { reader -> LoanTask(reader) }
            }?.map { it!! },
            aggregated_loan_tasks = reader.readList<AggregatedLoanTask>(responseFields[2]) { listItemReader ->
              listItemReader.readObject { reader -> AggregatedLoanTask(reader) }
            }?.map { it!! }
          )
        }
      }

      init {
        // Indices 0 to 2 are used by invoke and by the marshaller; the two nullable lists are
        // flagged optional (true), while __typename is not.
        responseFields = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("loan_tasks", "loan_tasks", null, true, null),
            ResponseField.forList("aggregated_loan_tasks", "aggregated_loan_tasks", null, true, null))
      }
    }

    /**
     * Fields are written in the same order they are read. A null list is handed to the writer as
     * null, and the lambda then writes no entries.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(responseFields[0], this@MarkLoanTasksCompleted.__typename)
          writer.writeList(responseFields[1], this@MarkLoanTasksCompleted.loan_tasks) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
          writer.writeList(responseFields[2], this@MarkLoanTasksCompleted.aggregated_loan_tasks) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
        }
      }
    }
  }

  data class Data(
    val mark_loan_tasks_completed: MarkLoanTasksCompleted?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // A null mark_loan_tasks_completed produces a null marshaller, so the field is written
          // as null.
          writer.writeObject(responseFields[0], mark_loan_tasks_completed?.marshaller())
        }
      }
    }

    companion object Companion {
      private val responseFields: Array<ResponseField>

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared optional, so when the server returns null, Data holds null and
        // MarkLoanTasksCompleted's reader is not called.
        return Data(mark_loan_tasks_completed = reader.readObject(responseFields[0]) { reader ->
          MarkLoanTasksCompleted(reader)
        })
      }

      init {
        // Each argument value is a map with kind "Variable", which names an entry of valueMap
        // instead of holding a literal. At request time guid_list takes the guidList list and
        // completed takes the flag.
        responseFields = arrayOf(
          ResponseField.forObject(
            "mark_loan_tasks_completed",
            "mark_loan_tasks_completed",
            mapOf<String, Any>(
              "guid_list" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "guidList"),
              "completed" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "completed")
            ),
            true,
            null
          )
        )
      }
    }
  }

  /**
   * Holds the entry's __typename plus the fragment data, which is read from the same JSON object.
   */
  data class LoanTask(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String {
      return "Loan_task(__typename=${this.__typename}, fragments=${this.fragments})"
    }

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(responseFields[0], this@LoanTask.__typename)
          this@LoanTask.fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * completeActivityDetails stays null when the entry's type does not satisfy the fragment's
     * type condition.
     */
    data class Fragments(
      val completeActivityDetails: app.fragments.AppraisalHistoryData?
    ) {
      override fun toString(): String {
        return "Fragments(completeActivityDetails=$completeActivityDetails)"
      }

      companion object {
        private val responseFields: Array<ResponseField>

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment field carries a type condition on Activity and LoanTask, so
          // AppraisalHistoryData is parsed only for those __typename values; for any other type
          // the result is null.
          return Fragments(completeActivityDetails = reader.readFragment(responseFields[0]) { reader ->
            app.fragments.AppraisalHistoryData.invoke(reader)
          })
        }

        init {
          responseFields = arrayOf(ResponseField.forFragment("__typename",
              "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Activity", "LoanTask")))))
        }
      }

      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // With no fragment data, a null marshaller is passed, so no fragment fields are
            // written.
            writer.writeFragment(completeActivityDetails?.marshaller())
          }
        }
      }
    }

    companion object {
      private val responseFields: Array<ResponseField>

      operator fun invoke(reader: ResponseReader): LoanTask {
        // __typename is read before the fragments. Both reads use the same reader, positioned on
        // the same list entry.
        val string = reader.readString(responseFields[0])!!
        val unnamedFragments = Fragments(reader)
        return LoanTask(__typename = string, fragments = unnamedFragments)
      }

      init {
        responseFields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )
      }
    }
  }

  /**
   * The nullable properties match fields flagged optional (true) in responseFields. The non-null
   * ones are asserted on read.
   */
  data class AggregatedLoanTask(
    val __typename: String,
    val total_tasks_count: Int?,
    val event_id: String,
    val event_name: String,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val should_aggregate: Boolean
  ) {
    override fun toString(): String {
      return "Aggregated_loan_task(__typename=${this.__typename}, total_tasks_count=$total_tasks_count, event_id=${this.event_id}, event_name=${this.event_name}, title=$title, subtitle=$subtitle, icon=$icon, should_aggregate=$should_aggregate)"
    }

    companion object {
      private val responseFields: Array<ResponseField>

      /**
       * For example, a reply with total_tasks_count null yields null, but should_aggregate null
       * throws at its !! assertion. event_id is an ID custom scalar: it is read through the
       * CustomTypeField cast and converted by the registered scalar adapter.
       */
      operator fun invoke(reader: ResponseReader): AggregatedLoanTask {
        return AggregatedLoanTask(
          __typename = reader.readString(responseFields[0])!!,
          total_tasks_count = reader.readInt(responseFields[1]),
          event_id = reader.readCustomType<String>(responseFields[2] as ResponseField.CustomTypeField)!!,
          event_name = reader.readString(responseFields[3])!!,
          title = reader.readString(responseFields[4]),
          subtitle = reader.readString(responseFields[5]),
          icon = reader.readString(responseFields[6]),
          should_aggregate = reader.readBoolean(responseFields[7])!!)
      }

      init {
        // Eight entries at indices 0 to 7, in the same order used by invoke and the marshaller;
        // the names must match the aggregated_loan_tasks selection in the query document.
        responseFields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("total_tasks_count", "total_tasks_count", null, true, null),
          ResponseField.forCustomType("event_id", "event_id", null, false, app.hermes.types.CustomScalar.ID, null),
          ResponseField.forString("event_name", "event_name", null, false, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forString("icon", "icon", null, true, null),
          ResponseField.forBoolean("should_aggregate", "should_aggregate", null, false, null))
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(responseFields[0], this@AggregatedLoanTask.__typename)
          writer.writeInt(responseFields[1], this@AggregatedLoanTask.total_tasks_count)
          // The cast matches the read side, so event_id goes back through the same custom scalar
          // adapter.
          writer.writeCustom(responseFields[2] as ResponseField.CustomTypeField,
              this@AggregatedLoanTask.event_id)
          writer.writeString(responseFields[3], this@AggregatedLoanTask.event_name)
          writer.writeString(responseFields[4], this@AggregatedLoanTask.title)
          writer.writeString(responseFields[5], this@AggregatedLoanTask.subtitle)
          writer.writeString(responseFields[6], this@AggregatedLoanTask.icon)
          writer.writeBoolean(responseFields[7], this@AggregatedLoanTask.should_aggregate)
        }
      }
    }
  }

  companion object {
    /**
     * The document holds the mutation and the CompleteActivityDetails fragment that it spreads
     * into loan_tasks. Every $ is escaped so that Kotlin does not treat it as a string template.
     * Minification runs once, when the companion is initialised.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation ActivityFeedMarkLoanTasksCompleted(\$guidList: [ID!]!, \$completed: Boolean!) {\n  mark_loan_tasks_completed(guid_list: \$guidList, completed: \$completed) {\n    __typename\n    loan_tasks {\n      __typename\n      ... CompleteActivityDetails\n    }\n    aggregated_loan_tasks {\n      __typename\n      total_tasks_count\n      event_id\n      event_name\n      title\n      subtitle\n      icon\n      should_aggregate\n    }\n  }\n}\nfragment CompleteActivityDetails on ActivityInterface {\n  __typename\n  eventId\n  eventName\n  verb\n  activityActor {\n    __typename\n    class_name\n    guid\n  }\n  activityObject {\n    __typename\n    class_name\n    guid\n  }\n  title\n  subtitle\n  actions {\n    __typename\n    action\n    action_name\n    text\n    icon\n    argument {\n      __typename\n      className\n      ... on UserLoanApp {\n        guid\n      }\n      ... on Loan {\n        guid\n      }\n      ... on RemoteLoan {\n        guid\n      }\n      ... on ActionArgumentText {\n        text\n      }\n      ... on LoanDoc {\n        id\n        status\n        name\n        guid\n        title\n        notes\n        image_url\n        borrower_completed_at\n        can_view\n      }\n      ... on AppUser {\n        id\n        guid\n        unformatted_phone\n        allow_loan_app_access\n        servicer_profile {\n          __typename\n          guid\n        }\n        partner {\n          __typename\n          id\n          guid\n        }\n        user {\n          __typename\n          email\n          full_name\n        }\n      }\n      ... on VerificationOrder {\n        guid\n      }\n      ... on DisclosureAssignment {\n        guid\n        disclosure_package {\n          __typename\n          loan_guid\n          loan_type\n        }\n      }\n      ... on Appraisal {\n        guid\n        appraisal_histories(first: 10, after: \"\") {\n          __typename\n          pageInfo {\n            __typename\n            hasNextPage\n            endCursor\n          }\n          edges {\n            __typename\n            node {\n              __typename\n              appraisal_history_guid\n              servicer_read\n              event_ts\n              status\n              status_description\n              viewable\n              image_url\n            }\n          }\n        }\n      }\n      ... on CreditReport {\n        guid\n      }\n    }\n  }\n  icon\n  ... on LoanTask {\n    guid\n    created_at\n    viewed_at\n    completed_at\n  }\n}")

    /**
     * operationId() returns this fixed constant. Because it is not derived from QUERY_DOCUMENT,
     * editing the document text leaves it unchanged.
     */
    private const val OPERATION_ID: String = "43ba336ddcb4daf123890be26ecbba1da82c6d6d3c8d59d55206575f3d59e102"

    /**
     * The name matches the one in the mutation header of QUERY_DOCUMENT, and name() returns the
     * same object every time.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ActivityFeedMarkLoanTasksCompleted"
    }
  }

}

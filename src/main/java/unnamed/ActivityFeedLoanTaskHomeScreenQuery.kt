/*
 * Defines a GraphQL query that fetches a servicer profile by guid, along with its unresolved loan
 * task count, its icons and its loan_tasks edges, and maps the JSON response into nested immutable
 * data classes. The request side serves the minified document, the one servicerGuid variable and
 * the request body, and the companion invoke readers build Data, Servicer_profile, Loan_tasks,
 * Edge and Loan_task in that nesting order. Each class pairs a companion responseFields array with
 * an invoke reader and a marshaller that writes the fields back by index. Those three must stay
 * aligned with each other and with the query text.
 */
package unnamed

import app.fragments.AppraisalHistoryData
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * Only servicerGuid is a constructor property, so the generated equals, hashCode and copy consider
 * it alone, and two queries for the same guid compare equal.
 */
data class ActivityFeedLoanTaskHomeScreenQuery(
  val servicerGuid: String
) : Query<ActivityFeedLoanTaskHomeScreenQuery.Data, ActivityFeedLoanTaskHomeScreenQuery.Data, Operation.Variables>, OperationDefaults<ActivityFeedLoanTaskHomeScreenQuery.Data, ActivityFeedLoanTaskHomeScreenQuery.Data, Operation.Variables> {
  /**
   * Returns the shared minified document built once in the companion, so every instance sends
   * identical text whatever its servicerGuid.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Delegates to Apollo's composer and passes this operation so the composer can pull the
   * document, name and variables; scalarTypeAdapters serialize the variable values.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun name(): OperationName = operationName

  /**
   * A constant that does not depend on servicerGuid, so every instance reports the same id.
   */
  override fun operationId(): String =
      "f4a5ee1f29249e58af56aef5b87db4a3ede3ece8427bc0b4b78368d92474dcf9"

  /**
   * Creates a new ServicerResponseParser on each call rather than reusing one.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ServicerResponseParser()

  /**
   * Returns the value unchanged, null included, because the query's data type and wrapped type are
   * both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the single variables object built at construction, not a fresh one per call.
   */
  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Input writing goes to ServicerGuidWriter, which is handed the whole query.
    override fun marshaller(): InputFieldMarshaller = ServicerGuidWriter(this@ActivityFeedLoanTaskHomeScreenQuery)

    // Builds a fresh one-entry map on each call; the key must match the $servicerGuid variable
    // declared in QUERY_DOCUMENT and referenced by the servicer_profile argument below.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
              put("servicerGuid", this@ActivityFeedLoanTaskHomeScreenQuery.servicerGuid)
            }
  }

  /**
   * The root of the response; servicer_profile is null when the server returns null for it.
   */
  data class Data(
    val servicer_profile: Servicer_profile?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // A null profile passes a null marshaller, which writes a null value for the field.
        writer.writeObject(responseFields[0], servicer_profile?.marshaller())
      }
    }

    companion object {
      /**
       * The guid argument is stored as a reference to the servicerGuid variable rather than a
       * fixed value, so it is resolved against the query's variables; the true flag marks the
       * field optional.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("servicer_profile", "servicer_profile", mapOf<String,
            Any>("guid" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "servicerGuid")), true, null)
      )

      /**
       * The nested lambda runs only when the field holds an object, so servicer_profile is null
       * otherwise.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          servicer_profile = reader.readObject(responseFields[0]) { reader ->
                    Servicer_profile.invoke(reader)
                  }
        )
    }
  }

  /**
   * __typename is required, while the other three fields are nullable, matching the optional flags
   * in responseFields.
   */
  data class Servicer_profile(
    val __typename: String,
    val unresolved_loan_tasks_count: Int?,
    val unresolved_loan_tasks_icons: List<String>?,
    val loan_tasks: Loan_tasks?
  ) {
    /**
     * Writes the fields in the same order as responseFields, and each write call uses the entry at
     * the matching index.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], __typename)
        writer.writeInt(responseFields[1], unresolved_loan_tasks_count)
        // A null icon list reaches the lambda as null and writes no items; otherwise each string
        // is written in order.
        writer.writeList(responseFields[2], unresolved_loan_tasks_icons) { value, listItemWriter ->
          value?.forEach { item -> listItemWriter.writeString(item) }
        }
        writer.writeObject(responseFields[3], loan_tasks?.marshaller())
      }
    }

    companion object {
      /**
       * The argument values are kept as the strings "true" and "3" to mirror the literals in
       * QUERY_DOCUMENT, so both places must change together.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("unresolved_loan_tasks_count", "unresolved_loan_tasks_count", null, true,
            null),
        ResponseField.forList("unresolved_loan_tasks_icons", "unresolved_loan_tasks_icons", null, true,
            null),
        ResponseField.forObject("loan_tasks", "loan_tasks", mapOf<String, Any>("unresolved_filter" to
            "true", "maximum_allowed" to "3"), true, null)
      )

      /**
       * __typename is forced non-null, so a response missing it throws NullPointerException. Each
       * icon element is forced too, so a list such as ["a", null] fails rather than yielding a
       * null entry, while a null list stays null.
       */
      operator fun invoke(reader: ResponseReader): Servicer_profile = Servicer_profile(
          __typename = reader.readString(responseFields[0])!!,
          unresolved_loan_tasks_count = reader.readInt(responseFields[1]),
          unresolved_loan_tasks_icons = reader.readList(responseFields[2]) { reader ->
                    reader.readString()
                  }?.map { it!! },
          loan_tasks = reader.readObject(responseFields[3]) { reader ->
                    Loan_tasks.invoke(reader)
                  }
        )
    }
  }

  /**
   * Both the edges list and each edge in it may be null.
   */
  data class Loan_tasks(
    val __typename: String,
    val edges: List<Edge?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], __typename)
        // Null edges are written as null objects, which keeps list positions; for example, [e1,
        // null] writes two items.
        writer.writeList(responseFields[1], edges) { value, listItemWriter ->
          value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
        }
      }
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Loan_tasks = Loan_tasks(
          __typename = reader.readString(responseFields[0])!!,
          edges = reader.readList(responseFields[1]) { listItemReader ->
                    listItemReader.readObject(EdgeReader)
                  }
        )
    }
  }

  data class Edge(
    val __typename: String,
    val loan_task: Loan_task?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], __typename)
        writer.writeObject(responseFields[1], loan_task?.marshaller())
      }
    }

    companion object {
      /**
       * The response name loan_task differs from the field name node, matching the alias
       * loan_task:node in the query, so the JSON key read and written is loan_task.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("loan_task", "node", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Edge = Edge(
          __typename = reader.readString(responseFields[0])!!,
          loan_task = reader.readObject(responseFields[1]) { reader ->
                    Loan_task.invoke(reader)
                  }
        )
    }
  }

  /**
   * fragments itself is never null, though its completeActivityDetails may be.
   */
  data class Loan_task(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], __typename)
        // The fragment's fields go into the same writer, so they land flat in this object rather
        // than under a nested key, mirroring how they were read.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val completeActivityDetails: AppraisalHistoryData?
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // A null fragment passes a null marshaller, so nothing from the fragment is written.
          writer.writeFragment(completeActivityDetails?.marshaller())
        }
      }

      companion object {
        /**
         * The type condition lists Activity and LoanTask, so the fragment block runs only when the
         * object's __typename is one of them. For "LoanTask" the fragment is parsed; for any other
         * name, completeActivityDetails is null.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Activity",
              "LoanTask"))))
        )

        /**
         * Reads from the same reader as the enclosing Loan_task, so it sees the node's own fields.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            completeActivityDetails = reader.readFragment(responseFields[0]) { reader ->
                      AppraisalHistoryData.invoke(reader)
                    }
          )
      }
    }

    companion object {
      // The second entry stands in for the fragment spread, which is read from the same reader
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first and forced non-null; Fragments then reads from the same reader,
       * so both come from one node object.
       */
      operator fun invoke(reader: ResponseReader): Loan_task = Loan_task(
          __typename = reader.readString(responseFields[0])!!,
          fragments = Fragments.invoke(reader)
        )
    }
  }

  companion object {
    /**
     * Built once when the companion initializes; trimMargin strips the leading | markers before
     * the text is minified.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query ActivityFeedLoanTaskHomeScreen(${'$'}servicerGuid:ID!) {
        |  servicer_profile(guid: ${'$'}servicerGuid) {
        |    __typename
        |    unresolved_loan_tasks_count
        |    unresolved_loan_tasks_icons
        |    loan_tasks(unresolved_filter: true, maximum_allowed: 3) {
        |      __typename
        |      edges {
        |        __typename
        |        loan_task:node {
        |          __typename
        |          ... CompleteActivityDetails
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment CompleteActivityDetails on ActivityInterface {
        |  __typename
        |  eventId
        |  eventName
        |  verb
        |  activityActor {
        |    __typename
        |    class_name
        |    guid
        |  }
        |  activityObject {
        |    __typename
        |    class_name
        |    guid
        |  }
        |  title
        |  subtitle
        |  actions {
        |    __typename
        |    action
        |    action_name
        |    text
        |    icon
        |    argument {
        |      __typename
        |      className
        |      ... on UserLoanApp {
        |        guid
        |      }
        |      ... on Loan {
        |        guid
        |      }
        |      ... on RemoteLoan {
        |        guid
        |      }
        |      ... on ActionArgumentText {
        |        text
        |      }
        |      ... on LoanDoc {
        |        id
        |        status
        |        name
        |        guid
        |        title
        |        notes
        |        image_url
        |        borrower_completed_at
        |        can_view
        |      }
        |      ... on AppUser {
        |        id
        |        guid
        |        unformatted_phone
        |        allow_loan_app_access
        |        servicer_profile {
        |          __typename
        |          guid
        |        }
        |        partner {
        |          __typename
        |          id
        |          guid
        |        }
        |        user {
        |          __typename
        |          email
        |          full_name
        |        }
        |      }
        |      ... on VerificationOrder {
        |        guid
        |      }
        |      ... on DisclosureAssignment {
        |        guid
        |        disclosure_package {
        |          __typename
        |          loan_guid
        |          loan_type
        |        }
        |      }
        |      ... on Appraisal {
        |        guid
        |        appraisal_histories(first: 10, after: "") {
        |          __typename
        |          pageInfo {
        |            __typename
        |            hasNextPage
        |            endCursor
        |          }
        |          edges {
        |            __typename
        |            node {
        |              __typename
        |              appraisal_history_guid
        |              servicer_read
        |              event_ts
        |              status
        |              status_description
        |              viewable
        |              image_url
        |            }
        |          }
        |        }
        |      }
        |      ... on CreditReport {
        |        guid
        |      }
        |    }
        |  }
        |  icon
        |  ... on LoanTask {
        |    guid
        |    created_at
        |    viewed_at
        |    completed_at
        |  }
        |}
        """.trimMargin())

    /**
     * A constant name matching the operation declared in QUERY_DOCUMENT, shared by every instance.
     */
    private val operationName: OperationName = object : OperationName {
      override fun name(): String = "ActivityFeedLoanTaskHomeScreen"
    }
  }
}

package unnamed

import app.fragments.AppraisalHistoryData

/**
 * GraphQL query for the servicer profile and up to three unresolved loan tasks, each read through
 * the CompleteActivityDetails fragment. The query takes a single required variable, servicerGuid.
 */
data class ActivityFeedLoanTaskHomeScreenQuery(
  val servicerGuid: String
) : f6.o_2<ActivityFeedLoanTaskHomeScreenQuery.Data, ActivityFeedLoanTaskHomeScreenQuery.Data, f6.m_2.c_2> {
  override fun c(): String = QUERY_DOCUMENT

  override fun e(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: f6.s_2
  ): okio.f_2 = h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun name(): f6.n_2 = operationName

  /**
   * Fixed hash string for this operation. Any edit to QUERY_DOCUMENT has to replace this value as
   * well, or the hash and the document sent with it will disagree.
   */
  override fun a(): String =
      "f4a5ee1f29249e58af56aef5b87db4a3ede3ece8427bc0b4b78368d92474dcf9"

  override fun b(): h6.m_2<Data> = ServicerResponseParser()

  /**
   * The response data goes through unchanged, so the wrapped type and the data type are both Data.
   */
  override fun d(data: Data): Data = data

  override fun f(): f6.m_2.c_2 = variables

  /**
   * Kept out of serialization. It only wraps servicerGuid, which is already a constructor
   * property.
   */
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
    override fun b(): h6.f_2 = ServicerGuidWriter(this@ActivityFeedLoanTaskHomeScreenQuery)

    // The key has to equal the variable name in QUERY_DOCUMENT and the "variableName" argument in
    // Data.responseFields.
    override fun c(): Map<String, Any> = mutableMapOf<String, Any>().apply {
              put("servicerGuid", this@ActivityFeedLoanTaskHomeScreenQuery.servicerGuid)
            }
  }

  data class Data(
    val servicer_profile: Servicer_profile?
  ) : f6.m_2.b_2 {
    override fun a(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.a(responseFields[0], servicer_profile?.marshaller())
      }
    }

    companion object {
      /**
       * The "guid" argument points to the servicerGuid variable instead of holding a literal
       * value, so the value is bound when the request is made.
       */
      private val responseFields: Array<f6.q_2> = arrayOf(
        f6.q_2.h("servicer_profile", "servicer_profile", mapOf<String,
            Any>("guid" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "servicerGuid")), true, null)
      )

      /**
       * A null servicer_profile in the response gives Data(null). The nested reader is never
       * called in that case.
       */
      operator fun invoke(reader: h6.o_2): Data = Data(
          servicer_profile = reader.i(responseFields[0]) { reader ->
                    Servicer_profile.invoke(reader)
                  }
        )
    }
  }

  data class Servicer_profile(
    val __typename: String,
    val unresolved_loan_tasks_count: Int?,
    val unresolved_loan_tasks_icons: List<String>?,
    val loan_tasks: Loan_tasks?
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(responseFields[0], __typename)
        writer.c(responseFields[1], unresolved_loan_tasks_count)
        writer.b(responseFields[2], unresolved_loan_tasks_icons) { value, listItemWriter ->
          value?.forEach { item -> listItemWriter.a(item) }
        }
        writer.a(responseFields[3], loan_tasks?.marshaller())
      }
    }

    companion object {
      /**
       * The order of these fields must match both invoke and marshaller, because both use the
       * indexes 0 to 3.
       */
      private val responseFields: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.f("unresolved_loan_tasks_count", "unresolved_loan_tasks_count", null, true,
            null),
        f6.q_2.g("unresolved_loan_tasks_icons", "unresolved_loan_tasks_icons", null, true,
            null),
        f6.q_2.h("loan_tasks", "loan_tasks", mapOf<String, Any>("unresolved_filter" to
            "true", "maximum_allowed" to "3"), true, null)
      )

      operator fun invoke(reader: h6.o_2): Servicer_profile = Servicer_profile(
          __typename = reader.a(responseFields[0])!!,
          unresolved_loan_tasks_count = reader.h(responseFields[1]),
          unresolved_loan_tasks_icons = reader.j(responseFields[2]) { reader ->
                    reader.a()
                  }?.map { it!! },
          loan_tasks = reader.i(responseFields[3]) { reader ->
                    Loan_tasks.invoke(reader)
                  }
        )
    }
  }

  data class Loan_tasks(
    val __typename: String,
    val edges: List<Edge?>?
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(responseFields[0], __typename)
        // A null edge is written as a null list item, so the positions of the other edges do not
        // shift.
        writer.b(responseFields[1], edges) { value, listItemWriter ->
          value?.forEach { item -> listItemWriter.d(item?.marshaller()) }
        }
      }
    }

    companion object {
      private val responseFields: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.g("edges", "edges", null, true, null)
      )

      operator fun invoke(reader: h6.o_2): Loan_tasks = Loan_tasks(
          __typename = reader.a(responseFields[0])!!,
          edges = reader.j(responseFields[1]) { listItemReader ->
                    listItemReader.c(EdgeReader)
                  }
        )
    }
  }

  data class Edge(
    val __typename: String,
    val loan_task: Loan_task?
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(responseFields[0], __typename)
        writer.a(responseFields[1], loan_task?.marshaller())
      }
    }

    companion object {
      private val responseFields: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.h("loan_task", "node", null, true, null)
      )

      operator fun invoke(reader: h6.o_2): Edge = Edge(
          __typename = reader.a(responseFields[0])!!,
          loan_task = reader.i(responseFields[1]) { reader ->
                    Loan_task.invoke(reader)
                  }
        )
    }
  }

  data class Loan_task(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(responseFields[0], __typename)
        // The fragment writes into the same writer with no field key of its own, so its fields sit
        // beside __typename as siblings.
        fragments.marshaller().a(writer)
      }
    }

    data class Fragments(
      val completeActivityDetails: AppraisalHistoryData?
    ) {
      fun marshaller(): h6.n_2 = object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.f(completeActivityDetails?.marshaller())
        }
      }

      companion object {
        private val responseFields: Array<f6.q_2> = arrayOf(
          f6.q_2.e("__typename", "__typename", listOf(f6.q_2.c_2.b(arrayOf("Activity",
              "LoanTask"))))
        )

        operator fun invoke(reader: h6.o_2): Fragments = Fragments(
            completeActivityDetails = reader.k(responseFields[0]) { reader ->
                      AppraisalHistoryData.invoke(reader)
                    }
          )
      }
    }

    companion object {
      // The second entry stands in for the fragment spread, which is read from the same reader
      private val responseFields: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.i("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first. Fragments.invoke then reads the same object again through the
       * same reader, instead of reading a nested field.
       */
      operator fun invoke(reader: h6.o_2): Loan_task = Loan_task(
          __typename = reader.a(responseFields[0])!!,
          fragments = Fragments.invoke(reader)
        )
    }
  }

  companion object {
    /**
     * Every fragment used in the query must be defined in this document, because the server parses
     * the whole string.
     */
    private val QUERY_DOCUMENT: String = h6.k_2.a("""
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

    private val operationName: f6.n_2 = object : f6.n_2 {
      override fun name(): String = "ActivityFeedLoanTaskHomeScreen"
    }
  }
}

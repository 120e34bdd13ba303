package unnamed

import app.fragments.PaginatedLoanSnapshotFragment
import app.hermes.types.FilterLoanType

data class PaginatedLoansQuery(
  val servicerProfileID: f6.j_2<String> = f6.j_2.a(),
  val filters: f6.j_2<FilterLoanType> = f6.j_2.a(),
  val order: f6.j_2<String> = f6.j_2.a(),
  val search: f6.j_2<String> = f6.j_2.a(),
  val searchFields: f6.j_2<List<String>> = f6.j_2.a(),
  val after: f6.j_2<String> = f6.j_2.a(),
  val first: f6.j_2<Int> = f6.j_2.a()
) : f6.o_2<PaginatedLoansQuery.Data, PaginatedLoansQuery.Data, f6.m_2.c_2> {
  /**
   * Fixed hash sent to identify this operation; it has to change whenever QUERY_DOCUMENT changes,
   * or a server matching by hash would run a different query than the one parsed here.
   */
  override fun a(): String = "abd78089e391a09f56f52cc4fb276ab479b307b778e1f1fcd890e561e3ecd749"

  override fun c(): String = QUERY_DOCUMENT

  override fun name(): f6.n_2 = OPERATION_NAME

  override fun e(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: f6.s_2
  ): okio.f_2 = h6.h_2.a(this,
                      autoPersistQueries,
                      withQueryDocument,
                      scalarTypeAdapters)

  override fun d(data: Data?): Data? = data

  override fun f(): f6.m_2.c_2 = variables

  override fun b(): h6.m_2<Data> = ServicerResponseParser()

  // Only inputs that were explicitly set are sent as variables.
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
    override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (this@PaginatedLoansQuery.servicerProfileID.b) {
        result["servicerProfileID"] = this@PaginatedLoansQuery.servicerProfileID.a
      }
      // Each input is copied only when its flag is set, so an unset input is left out of the map
      // entirely rather than sent as null.
      if (this@PaginatedLoansQuery.filters.b) {
        result["filters"] = this@PaginatedLoansQuery.filters.a
      }
      if (this@PaginatedLoansQuery.order.b) {
        result["order"] = this@PaginatedLoansQuery.order.a
      }
      if (this@PaginatedLoansQuery.search.b) {
        result["search"] = this@PaginatedLoansQuery.search.a
      }
      if (this@PaginatedLoansQuery.searchFields.b) {
        result["searchFields"] = this@PaginatedLoansQuery.searchFields.a
      }
      if (this@PaginatedLoansQuery.after.b) {
        result["after"] = this@PaginatedLoansQuery.after.a
      }
      if (this@PaginatedLoansQuery.first.b) {
        result["first"] = this@PaginatedLoansQuery.first.a
      }
      return result
    }

    override fun b(): h6.f_2 = ServicerVariablesWriter(this@PaginatedLoansQuery)
  }

  data class Data(
    val loans: Loans?
  ) : f6.m_2.b_2 {
    override fun a(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        // A null loans result is written as a null field instead of being skipped, so the output
        // keeps the same shape as the response.
        writer.a(RESPONSE_FIELDS[0], loans?.marshaller())
      }
    }

    companion object {
      /**
       * The argument keys here use the server's snake_case names (servicer_profile_id,
       * search_fields), while each variableName must match the camelCase keys built in the
       * variables map above.
       */
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.h("loans", "loans",
            mapOf<String, Any?>(
              "servicer_profile_id" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "servicerProfileID"
              ), 
              "filters" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "filters"
              ), 
              "order" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "order"
              ), 
              "search" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "search"
              ), 
              "search_fields" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "searchFields"
              ), 
              "after" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "after"
              ), 
              "first" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "first"
              )
            ), true, null)
      )

      operator fun invoke(reader: h6.o_2): Data {
        val loans = reader.i<Loans>(RESPONSE_FIELDS[0]) { reader ->
          Loans.invoke(reader)
        }
        return Data(
          loans = loans
        )
      }
    }
  }

  data class Loans(
    val __typename: String,
    val filteredTotal: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node?>?
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        writer.c(RESPONSE_FIELDS[1], filteredTotal)
        writer.a(RESPONSE_FIELDS[2], pageInfo.marshaller())
        // A null nodes list writes nothing, and a null entry inside the list is written as a null
        // object, keeping the list length and positions unchanged.
        writer.b(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
          if (value != null) {
            value.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
            }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.f("filteredTotal", "filteredTotal", null, false, null),
        f6.q_2.h("pageInfo", "pageInfo", null, false, null),
        f6.q_2.g("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: h6.o_2): Loans {
        // These fields are declared non-nullable in RESPONSE_FIELDS, so a missing value throws
        // here instead of producing a Loans with holes in it.
        val __typename = reader.a(RESPONSE_FIELDS[0])!!
        val filteredTotal = reader.h(RESPONSE_FIELDS[1])!!
        val pageInfo = reader.i<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // Both the list and its entries may be null, matching the nullable nodes field and the
        // Node? element type.
        val nodes = reader.j<Node>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Node?> { reader ->
            Node(reader)
          }
        }
        return Loans(
          __typename = __typename,
          filteredTotal = filteredTotal,
          pageInfo = pageInfo,
          nodes = nodes
        )
      }
    }
  }

  /**
   * endCursor is nullable, for example on an empty page, so a caller paging through results should
   * stop on hasNextPage being false rather than on a missing cursor.
   */
  data class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        writer.h(RESPONSE_FIELDS[1], endCursor)
        writer.d(RESPONSE_FIELDS[2], hasNextPage)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.i("endCursor", "endCursor", null, true, null),
        f6.q_2.a("hasNextPage", "hasNextPage", null, false, null)
      )

      operator fun invoke(reader: h6.o_2): PageInfo {
        val __typename = reader.a(RESPONSE_FIELDS[0])!!
        // This is the only nullable read in PageInfo; the other two fields throw when absent.
        val endCursor = reader.a(RESPONSE_FIELDS[1])
        val hasNextPage = reader.f(RESPONSE_FIELDS[2])!!
        return PageInfo(
          __typename = __typename,
          endCursor = endCursor,
          hasNextPage = hasNextPage
        )
      }
    }
  }

  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        // Node writes its own __typename and then lets the fragment write its fields to the same
        // writer, so together they produce one flat object.
        writer.h(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().a(writer)
      }
    }

    data class Fragments(
      val paginatedLoanSnapshotFragment: PaginatedLoanSnapshotFragment
    ) {
      fun marshaller(): h6.n_2 = object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.f(paginatedLoanSnapshotFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
          f6.q_2.e("__typename", "__typename", null)
        )

        /**
         * The fragment is read from the same reader as the enclosing Node, since the query spreads
         * its fields straight into nodes instead of nesting them under a key.
         */
        operator fun invoke(reader: h6.o_2): Fragments {
          val paginatedLoanSnapshotFragment =
              reader.k<PaginatedLoanSnapshotFragment>(RESPONSE_FIELDS[0]) { reader ->
            PaginatedLoanSnapshotFragment.invoke(reader)
          }
          // A node that does not match the fragment's type condition gives null here, and the !!
          // then throws, so every node is expected to be a Loan.
          return Fragments(
            paginatedLoanSnapshotFragment =
                paginatedLoanSnapshotFragment!!
          )
        }
      }
    }

    companion object {
      /**
       * Both entries are __typename. Index 0 is read directly, and the second entry is not
       * referenced in Node.
       */
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: h6.o_2): Node {
        val __typename = reader.a(RESPONSE_FIELDS[0])!!
        // Fragments is read after __typename, from the same reader, which keeps the order of reads
        // the same as the order of writes in marshaller.
        val fragments = Fragments.invoke(reader)
        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      override fun name(): String = "paginatedLoans"
    }

    /**
     * This document has to agree with the field lists above and with
     * PaginatedLoanSnapshotFragment; adding or renaming a field in one place alone would break
     * parsing or the operation hash.
     */
    private val QUERY_DOCUMENT: String =
        h6.k_2.a("query paginatedLoans(\$servicerProfileID: ID, \$filters: FilterLoanType, \$order: String, \$search: String, \$searchFields: [String!], \$after: String, \$first: Int) {\n  loans(servicer_profile_id: \$servicerProfileID, filters: \$filters, order: \$order, search: \$search, search_fields: \$searchFields, after: \$after, first: \$first) {\n    __typename\n    filteredTotal\n    pageInfo {\n      __typename\n      endCursor\n      hasNextPage\n    }\n    nodes {\n      __typename\n      ...PaginatedLoanSnapshotFragment\n    }\n  }\n}\nfragment PaginatedLoanSnapshotFragment on Loan {\n  __typename\n  id\n  guid\n  loan_amount\n  created_at\n  updated_at\n  active\n  is_last_completed_milestone_visible\n  loan_milestones {\n    __typename\n    ...LoanMilestoneFragment\n  }\n  borrower_pairs {\n    __typename\n    ...BorrowerPairFragment\n  }\n  rate_locked\n  rate_lock_enabled\n  rate_lock_color\n  ob_loan {\n    __typename\n    ...OBLoanFragment\n  }\n  appraisals {\n    __typename\n    appraisal_histories {\n      __typename\n      nodes {\n        __typename\n        servicer_read\n      }\n    }\n  }\n  disclosure_alert_count\n  pending_voa_orders\n  needing_report_approval_voa_orders\n  partner_can_view_doc_status_section\n  partner_can_view_milestones\n  partner_loan_task_count {\n    __typename\n    complete\n    total\n  }\n}\nfragment LoanMilestoneFragment on LoanMilestone {\n  __typename\n  completed\n  isCurrentMilestone\n  notes\n  status\n  status_time\n  loan_milestone_definition {\n    __typename\n    step\n    name\n    description\n    client_msg\n    partner_msg\n    originator_msg\n  }\n}\nfragment BorrowerPairFragment on BorrowerPair {\n  __typename\n  pair_index\n  pair_id\n  borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n  co_borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n}\nfragment LoanBorrowerFragment on LoanBorrower {\n  __typename\n  first_name\n  last_name\n  main_phone\n  home_phone\n  cell_phone\n  work_phone\n  email\n  econsent_status\n  app_user {\n    __typename\n    ...LoanAppUserFragment\n  }\n  guid\n}\nfragment LoanAppUserFragment on AppUser {\n  __typename\n  id\n  guid\n  first_name\n  last_name\n  unformatted_phone\n  allow_loan_app_access\n  last_activity_at\n  default_loan_guid\n  user_loan_apps {\n    __typename\n    guid\n    loan_id\n    submitted\n    submitted_at\n    created_at\n    created_at_index\n    updated_at\n    total_phases\n    phases_complete\n  }\n  servicer_profile {\n    __typename\n    guid\n  }\n  loans {\n    __typename\n    guid\n    created_at\n    updated_at\n    loan_milestones {\n      __typename\n      ...LoanMilestoneFragment\n    }\n    loan_property {\n      __typename\n      ...LoanPropertyFragment\n    }\n    loan_amount\n    active\n    loan_number\n  }\n  loan_borrower {\n    __typename\n    home_phone\n    cell_phone\n    work_phone\n  }\n  partner {\n    __typename\n    id\n    guid\n  }\n  user {\n    __typename\n    email\n  }\n}\nfragment LoanPropertyFragment on LoanProperty {\n  __typename\n  street\n  city\n  state\n  zip\n}\nfragment OBLoanFragment on ObLoan {\n  __typename\n  guid\n  id\n  rate\n  rate_lock_apr\n  rate_lock_expiration_date\n  rate_lock_p_and_i_pmt\n  rate_lock_period\n  rate_lock_price\n  rate_lock_request_date\n  status\n}")
  }
}

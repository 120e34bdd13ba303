/*
 * Builds a GraphQL query that asks for one page of loans, narrowed by optional servicer, filter,
 * order, search and cursor inputs, and turns the reply into typed Kotlin objects. Each constructor
 * argument is an Input, and only the inputs that are defined reach the variable map sent with the
 * request. Parsing runs downward from Data.invoke to Loans, then to PageInfo and each Node, then
 * to Node.Fragments, and all of them read one shared ResponseReader. Each class keeps a private
 * RESPONSE_FIELDS array, and its invoke and its marshaller index that array by the same positions,
 * so field order and index must stay in step.
 */
package unnamed

import app.fragments.PaginatedLoanSnapshotFragment
import app.hermes.types.FilterLoanType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * Every input defaults to Input.absent(), so PaginatedLoansQuery() with no arguments sends no
 * variables and leaves every argument unset on the server.
 */
data class PaginatedLoansQuery(
  val servicerProfileID: Input<String> = Input.absent(),
  val filters: Input<FilterLoanType> = Input.absent(),
  val order: Input<String> = Input.absent(),
  val search: Input<String> = Input.absent(),
  val searchFields: Input<List<String>> = Input.absent(),
  val after: Input<String> = Input.absent(),
  val first: Input<Int> = Input.absent()
) : Query<PaginatedLoansQuery.Data, PaginatedLoansQuery.Data, Operation.Variables>, OperationDefaults<PaginatedLoansQuery.Data, PaginatedLoansQuery.Data, Operation.Variables> {
  /**
   * Returns a fixed identifier for the operation that goes with QUERY_DOCUMENT; composeRequestBody
   * hands this object to the composer, which can use it when persisted queries are on.
   */
  override fun operationId(): String = "abd78089e391a09f56f52cc4fb276ab479b307b778e1f1fcd890e561e3ecd749"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates fully to OperationRequestBodyComposer with this query; autoPersistQueries and
   * withQueryDocument decide whether the minified document text goes into the body next to the
   * variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this,
                      autoPersistQueries,
                      withQueryDocument,
                      scalarTypeAdapters)

  /**
   * The query's data type and wrapped type are both Data, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The response mapper is PaginatedLoansQueryServicerResponseParser, not the Data.invoke reader
   * defined below.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = PaginatedLoansQueryServicerResponseParser()

  // Only inputs that were explicitly set are sent as variables.
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A defined Input whose value is null still adds its key with a null value, while an absent
    // Input adds no key. For example, first = Input.fromNullable(20) alone gives {"first": 20}.
    // The keys are the camelCase variable names from the query document, not the snake_case
    // argument names.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (this@PaginatedLoansQuery.servicerProfileID.defined) {
        result["servicerProfileID"] = this@PaginatedLoansQuery.servicerProfileID.value
      }
      if (this@PaginatedLoansQuery.filters.defined) {
        result["filters"] = this@PaginatedLoansQuery.filters.value
      }
      if (this@PaginatedLoansQuery.order.defined) {
        result["order"] = this@PaginatedLoansQuery.order.value
      }
      if (this@PaginatedLoansQuery.search.defined) {
        result["search"] = this@PaginatedLoansQuery.search.value
      }
      if (this@PaginatedLoansQuery.searchFields.defined) {
        result["searchFields"] = this@PaginatedLoansQuery.searchFields.value
      }
      if (this@PaginatedLoansQuery.after.defined) {
        result["after"] = this@PaginatedLoansQuery.after.value
      }
      if (this@PaginatedLoansQuery.first.defined) {
        result["first"] = this@PaginatedLoansQuery.first.value
      }
      return result
    }

    // Writing variables into the request is handed to ServicerVariablesWriter, which gets the
    // whole query.
    override fun marshaller(): InputFieldMarshaller = ServicerVariablesWriter(this@PaginatedLoansQuery)
  }

  /**
   * loans is nullable because its response field is declared optional, so a reply without it
   * parses to Data(null).
   */
  data class Data(
    val loans: Loans?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // A null loans writes a null object under the field at index 0.
        writer.writeObject(RESPONSE_FIELDS[0], loans?.marshaller())
      }
    }

    companion object {
      /**
       * Each argument entry marks a Variable reference, so its value is looked up by variableName
       * in the variable map. Two of the names differ: servicer_profile_id reads servicerProfileID,
       * and search_fields reads searchFields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("loans", "loans",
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

      /**
       * readObject calls Loans.invoke only when the object is present and otherwise returns null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val loans = reader.readObject<Loans>(RESPONSE_FIELDS[0]) { reader ->
          Loans.invoke(reader)
        }
        return Data(
          loans = loans
        )
      }
    }
  }

  /**
   * nodes can be null as a whole, and each element can also be null.
   */
  data class Loans(
    val __typename: String,
    val filteredTotal: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], filteredTotal)
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
        // A null nodes list writes no items. A null element inside the list is written as a null
        // object through the safe call.
        writer.writeList(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
          if (value != null) {
            value.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * Positions 0 to 3 are used directly by invoke and marshal, so reordering this array would
       * swap fields on read and on write.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Loans {
        // The !! calls on the three non-null fields throw NullPointerException when the reply
        // leaves out __typename, filteredTotal or pageInfo.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val filteredTotal = reader.readInt(RESPONSE_FIELDS[1])!!
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // A missing list gives null, and each item is read as an object, so a null entry stays
        // null in the resulting list.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Node> { reader ->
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
   * hasNextPage and endCursor follow the cursor convention that the query's after and first
   * arguments use, and endCursor may be null.
   */
  data class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean
  ) {
    /**
     * Writes in the same field order as RESPONSE_FIELDS, so write and read stay symmetric.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], endCursor)
        writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null)
      )

      /**
       * Only endCursor is read without !!, which matches the one field declared optional.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val endCursor = reader.readString(RESPONSE_FIELDS[1])
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[2])!!
        return PageInfo(
          __typename = __typename,
          endCursor = endCursor,
          hasNextPage = hasNextPage
        )
      }
    }
  }

  /**
   * __typename is read first, then the fragment fields are read from the same reader, so one Node
   * holds the type name and the parsed PaginatedLoanSnapshotFragment.
   */
  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes straight into the node's writer, so its fields sit flat beside
        // __typename and not under a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val paginatedLoanSnapshotFragment: PaginatedLoanSnapshotFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(paginatedLoanSnapshotFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment hands the reader to PaginatedLoanSnapshotFragment.map, and the later !!
         * throws NullPointerException if that read yields null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val paginatedLoanSnapshotFragment =
              reader.readFragment<PaginatedLoanSnapshotFragment>(RESPONSE_FIELDS[0]) { reader ->
            PaginatedLoanSnapshotFragment.map(reader)
          }
          return Fragments(
            paginatedLoanSnapshotFragment =
                paginatedLoanSnapshotFragment!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments.invoke gets the same reader, so the fragment's fields come from the current node
       * object.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The name matches the operation name paginatedLoans inside QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "paginatedLoans"
    }

    /**
     * The text holds the query and every fragment it needs down to the deepest nesting, and minify
     * compacts the whitespace before sending. $servicerProfileID is typed ID here while the Kotlin
     * input is Input<String>, and [String!] means searchFields items are non-null.
     */
    private val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("query paginatedLoans(\$servicerProfileID: ID, \$filters: FilterLoanType, \$order: String, \$search: String, \$searchFields: [String!], \$after: String, \$first: Int) {\n  loans(servicer_profile_id: \$servicerProfileID, filters: \$filters, order: \$order, search: \$search, search_fields: \$searchFields, after: \$after, first: \$first) {\n    __typename\n    filteredTotal\n    pageInfo {\n      __typename\n      endCursor\n      hasNextPage\n    }\n    nodes {\n      __typename\n      ...PaginatedLoanSnapshotFragment\n    }\n  }\n}\nfragment PaginatedLoanSnapshotFragment on Loan {\n  __typename\n  id\n  guid\n  loan_amount\n  created_at\n  updated_at\n  active\n  is_last_completed_milestone_visible\n  loan_milestones {\n    __typename\n    ...LoanMilestoneFragment\n  }\n  borrower_pairs {\n    __typename\n    ...BorrowerPairFragment\n  }\n  rate_locked\n  rate_lock_enabled\n  rate_lock_color\n  ob_loan {\n    __typename\n    ...OBLoanFragment\n  }\n  appraisals {\n    __typename\n    appraisal_histories {\n      __typename\n      nodes {\n        __typename\n        servicer_read\n      }\n    }\n  }\n  disclosure_alert_count\n  pending_voa_orders\n  needing_report_approval_voa_orders\n  partner_can_view_doc_status_section\n  partner_can_view_milestones\n  partner_loan_task_count {\n    __typename\n    complete\n    total\n  }\n}\nfragment LoanMilestoneFragment on LoanMilestone {\n  __typename\n  completed\n  isCurrentMilestone\n  notes\n  status\n  status_time\n  loan_milestone_definition {\n    __typename\n    step\n    name\n    description\n    client_msg\n    partner_msg\n    originator_msg\n  }\n}\nfragment BorrowerPairFragment on BorrowerPair {\n  __typename\n  pair_index\n  pair_id\n  borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n  co_borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n}\nfragment LoanBorrowerFragment on LoanBorrower {\n  __typename\n  first_name\n  last_name\n  main_phone\n  home_phone\n  cell_phone\n  work_phone\n  email\n  econsent_status\n  app_user {\n    __typename\n    ...LoanAppUserFragment\n  }\n  guid\n}\nfragment LoanAppUserFragment on AppUser {\n  __typename\n  id\n  guid\n  first_name\n  last_name\n  unformatted_phone\n  allow_loan_app_access\n  last_activity_at\n  default_loan_guid\n  user_loan_apps {\n    __typename\n    guid\n    loan_id\n    submitted\n    submitted_at\n    created_at\n    created_at_index\n    updated_at\n    total_phases\n    phases_complete\n  }\n  servicer_profile {\n    __typename\n    guid\n  }\n  loans {\n    __typename\n    guid\n    created_at\n    updated_at\n    loan_milestones {\n      __typename\n      ...LoanMilestoneFragment\n    }\n    loan_property {\n      __typename\n      ...LoanPropertyFragment\n    }\n    loan_amount\n    active\n    loan_number\n  }\n  loan_borrower {\n    __typename\n    home_phone\n    cell_phone\n    work_phone\n  }\n  partner {\n    __typename\n    id\n    guid\n  }\n  user {\n    __typename\n    email\n  }\n}\nfragment LoanPropertyFragment on LoanProperty {\n  __typename\n  street\n  city\n  state\n  zip\n}\nfragment OBLoanFragment on ObLoan {\n  __typename\n  guid\n  id\n  rate\n  rate_lock_apr\n  rate_lock_expiration_date\n  rate_lock_p_and_i_pmt\n  rate_lock_period\n  rate_lock_price\n  rate_lock_request_date\n  status\n}")
  }
}

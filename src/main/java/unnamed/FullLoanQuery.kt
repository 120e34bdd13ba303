/*
 * Defines a GraphQL query that fetches one loan by an optional guid and turns the response into
 * typed objects. The query object supplies a fixed operation id, a minified query document and the
 * operation name, and its variables object hands marshalling to VariablesMarshaller. Response
 * reading goes DataMapper to Data to Loan to Fragments, and each level reads its part from the
 * same ResponseReader. Each response type also has a marshaller that writes the same fields back
 * out, in the same order they are read.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.FullLoanFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * guid defaults to Input.absent(), so a query built with no arguments sends no guid variable at
 * all, in neither the value map nor the marshalled variables.
 */
data class FullLoanQuery(
  val guid: Input<String> = Input.absent()
) : Query<FullLoanQuery.Data, FullLoanQuery.Data, Operation.Variables>, OperationDefaults<FullLoanQuery.Data, FullLoanQuery.Data, Operation.Variables> {
  /**
   * Constant operation identifier that the request body composer can send in place of the full
   * document when persisted queries are used.
   */
  override fun operationId(): String =
      "6b74ff0a8db7c84f0289f01f392ca4eedd78f4db834555d1bdae895403edcebe"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * The raw and wrapped data types are both Data, so the parsed result passes through unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * Delegates entirely to the library composer; the flags decide whether the body carries the
   * persisted-query id, the full document, or both.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // An absent guid leaves the map empty; a defined guid is stored even when its value is null,
      // because the map accepts nullable values.
      if (guid.defined) {
        result["guid"] = guid.value
      }
      return result
    }

    // A new marshaller is created on every call, bound to the outer query rather than to this
    // variables object.
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@FullLoanQuery)
  }

  data class Data(
    val loan: Loan?
  ) : Operation.Data {
    /**
     * Writes the single loan field; when loan is null, a null marshaller is passed so the field is
     * written without an object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], loan?.marshaller())
    }

    companion object {
      /**
       * The loan field takes its guid argument from the operation variable named guid and is
       * marked nullable, matching the nullable loan property.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("loan", "loan", mapOf<String, Any?>(
            "guid" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "guid"
            )
          ), true, null)
        )

      /**
       * The lambda builds a Loan only when the response has a loan object; a null loan gives
       * Data(null) rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        loan = reader.readObject<Loan>(FIELDS[0]) { reader ->
          Loan(reader)
        })
    }
  }

  class DataMapper : ResponseFieldMapper<Data> {
    /**
     * Used through responseFieldMapper, which creates a fresh mapper for each parse.
     */
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  data class Loan(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, then the fragment writes its own fields into the same writer,
     * so the fragment's fields sit flat inside the loan object instead of in a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      val fragment = fragments.marshaller()
      fragment.marshal(writer)
    }

    companion object Mapper {
      /**
       * FIELDS[0] is the entry that both invoke and marshaller use for __typename.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * The __typename field is declared non-null, so a response missing it makes the !! throw
       * NullPointerException during parsing.
       */
      operator fun invoke(reader: ResponseReader): Loan = Loan(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments(reader))
    }

    /**
     * Holds the fragment data read from the same loan object as __typename, not from a child
     * field.
     */
    data class Fragments(
      val fullLoanFragment: FullLoanFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(fullLoanFragment.marshaller())
      }

      companion object Mapper {
        /**
         * The fragment entry is keyed on __typename, with no type conditions given.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

        /**
         * If readFragment yields null, the !! throws, so a Loan can never be built without its
         * FullLoanFragment data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          fullLoanFragment = reader.readFragment<FullLoanFragment>(FIELDS[0]) { reader ->
            FullLoanFragment(reader)
          }!!
        )
      }
    }
  }

  // Writes the query's variables; "guid" is only sent when it was given.
  class VariablesMarshaller(
    internal val query: FullLoanQuery
  ) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The value goes through the scalar adapter for the ID custom type; when guid is absent
      // nothing is written and the request carries no guid variable.
      if (query.guid.defined) {
        writer.writeCustom("guid", CustomScalar.ID, query.guid.value)
      }
    }
  }

  companion object {
    /**
     * Minified once when the class loads. The document holds the query plus every fragment it
     * uses, directly or through other fragments, because a GraphQL request must define each
     * fragment it spreads: FullLoanFragment spreads LoanBorrowerFragment, which spreads
     * LoanAppUserFragment, which spreads LoanMilestoneFragment and LoanPropertyFragment again.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query FullLoan(\$guid: ID) {\n  loan(guid: \$guid) {\n    __typename\n    ...FullLoanFragment\n  }\n}\nfragment FullLoanFragment on Loan {\n  __typename\n  id\n  loan_guid\n  loan_app_guid\n  updated_at\n  created_at\n  loan_number\n  loan_program\n  loan_purpose\n  loan_amount\n  active\n  loan_term\n  loan_type\n  amortization_type\n  allow_credit_order\n  has_credit_reports\n  has_loan_docs\n  allow_loan_app_access\n  prequal_letter_sent\n  allow_pre_approval\n  allow_voa_order\n  allow_prequal\n  allow_ob_search\n  partner_can_view_doc_status_section\n  partner_can_view_milestones\n  dynamic_letters_enabled\n  partner_loan_task_count {\n    __typename\n    complete\n    total\n  }\n  loan_milestones {\n    __typename\n    ...LoanMilestoneFragment\n  }\n  loan_folder\n  loan_doc_folders {\n    __typename\n    ...LoanDocFolderFragment\n  }\n  loan_property {\n    __typename\n    ...LoanPropertyFragment\n  }\n  rate_lock_enabled\n  rate_locked\n  rate_lock_color\n  rate_expiration_time\n  ob_loan {\n    __typename\n    ...OBLoanFragment\n  }\n  can_view_du_findings\n  can_request_du_findings\n  has_custom_form_requests\n  has_disclosure_packages\n  disclosure_alert_count\n  buyer_agent {\n    __typename\n    ...LoanPartnerFragment\n  }\n  seller_agent {\n    __typename\n    ...LoanPartnerFragment\n  }\n  allow_request_loan_info_access\n  is_last_completed_milestone_visible\n  loan_details {\n    __typename\n    ...LoanDetailFragment\n  }\n  has_voa_order\n  pending_voa_orders\n  needing_report_approval_voa_orders\n  allowable_custom_form_requests {\n    __typename\n    ...AllowableCustomFormRequestsFragment\n  }\n  borrower_pairs {\n    __typename\n    ...BorrowerPairFragment\n  }\n  borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n  servicer_profile {\n    __typename\n    id\n    guid\n    name\n    last_name\n  }\n}\nfragment LoanMilestoneFragment on LoanMilestone {\n  __typename\n  completed\n  isCurrentMilestone\n  notes\n  status\n  status_time\n  loan_milestone_definition {\n    __typename\n    step\n    name\n    description\n    client_msg\n    partner_msg\n    originator_msg\n  }\n}\nfragment LoanDocFolderFragment on LoanDocFolder {\n  __typename\n  guid\n  name\n  status\n  status_message\n  borrower_complete_count\n  borrower_marked_completed_at\n  loan_docs {\n    __typename\n    ...LoanDocFragment\n  }\n}\nfragment LoanDocFragment on LoanDoc {\n  __typename\n  id\n  guid\n  borrower_completed_at\n  image_url\n  name\n  status\n  notes\n  can_view\n}\nfragment LoanPropertyFragment on LoanProperty {\n  __typename\n  street\n  city\n  state\n  zip\n}\nfragment OBLoanFragment on ObLoan {\n  __typename\n  guid\n  id\n  rate\n  rate_lock_apr\n  rate_lock_expiration_date\n  rate_lock_p_and_i_pmt\n  rate_lock_period\n  rate_lock_price\n  rate_lock_request_date\n  status\n}\nfragment LoanPartnerFragment on LoanPartner {\n  __typename\n  id\n  company_name\n  street\n  city\n  state\n  zip\n  company_license\n  name\n  partner_type\n  phone\n  email\n  fax\n  cell_phone\n  agent_license\n  partner {\n    __typename\n    ...PartnerFragment\n  }\n}\nfragment PartnerFragment on Partner {\n  __typename\n  id\n  guid\n  title\n  name\n  last_name\n  phone\n  unformatted_phone\n  unformatted_office_phone\n  servicer_activation_code {\n    __typename\n    short_url\n    id\n  }\n  formatted_address\n  email\n  website\n  bio\n  license\n  profile_file_name\n  street1\n  street2\n  city\n  state\n  profile_img_url\n  header_img_url\n  company_name\n  zip\n  primary_contact\n  send_install_notifications\n  email_milestone_progress\n  push_milestone_progress\n  push_document_upload_notification\n  enrollment_status\n  servicer_profile {\n    __typename\n    id\n    guid\n    effective_company_name\n  }\n}\nfragment LoanDetailFragment on LoanDetail {\n  __typename\n  section_identifier\n  section_label\n  section_loan {\n    __typename\n    ...LoanDetailLoanSectionFragment\n  }\n  section_type\n  section_value {\n    __typename\n    ...LoanDetailSectionFragment\n  }\n}\nfragment LoanDetailLoanSectionFragment on LoanDetailLoanSection {\n  __typename\n  guid\n  type\n  alert_count\n}\nfragment LoanDetailSectionFragment on LoanDetailSection {\n  __typename\n  key\n  value\n  value_type\n}\nfragment AllowableCustomFormRequestsFragment on AllowableCustomFormRequest {\n  __typename\n  form_type\n  button_label\n}\nfragment BorrowerPairFragment on BorrowerPair {\n  __typename\n  pair_index\n  pair_id\n  borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n  co_borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n}\nfragment LoanBorrowerFragment on LoanBorrower {\n  __typename\n  first_name\n  last_name\n  main_phone\n  home_phone\n  cell_phone\n  work_phone\n  email\n  econsent_status\n  app_user {\n    __typename\n    ...LoanAppUserFragment\n  }\n  guid\n}\nfragment LoanAppUserFragment on AppUser {\n  __typename\n  id\n  guid\n  first_name\n  last_name\n  unformatted_phone\n  allow_loan_app_access\n  last_activity_at\n  default_loan_guid\n  user_loan_apps {\n    __typename\n    guid\n    loan_id\n    submitted\n    submitted_at\n    created_at\n    created_at_index\n    updated_at\n    total_phases\n    phases_complete\n  }\n  servicer_profile {\n    __typename\n    guid\n  }\n  loans {\n    __typename\n    guid\n    created_at\n    updated_at\n    loan_milestones {\n      __typename\n      ...LoanMilestoneFragment\n    }\n    loan_property {\n      __typename\n      ...LoanPropertyFragment\n    }\n    loan_amount\n    active\n    loan_number\n  }\n  loan_borrower {\n    __typename\n    home_phone\n    cell_phone\n    work_phone\n  }\n  partner {\n    __typename\n    id\n    guid\n  }\n  user {\n    __typename\n    email\n  }\n}")

    /**
     * Matches the FullLoan name in the query document.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FullLoan"
    }
  }
}

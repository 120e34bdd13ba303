/*
 * Defines an Apollo GraphQL query that fetches one loan by guid, with two DU findings flags and
 * the most recent AUS findings for a chosen underwriter tool. The query object supplies the
 * minified document, the variables and a response mapper, and the Apollo runtime calls these to
 * build and decode a request. Decoding runs Data.parse, then Loan.parse, then
 * Most_recent_aus_findings.parse, then Fragments.parse. Marshallers write objects back in the same
 * field order. Each class has a private FIELDS array whose indices its parse and marshaller share,
 * so reordering an entry means changing both methods.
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
import fragments.AusFindingsType
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.UnderwriterTool
import apollo.OperationDefaults

/**
 * The two constructor properties are the only input, and the variables object below is built from
 * them, so equal queries have equal variables.
 */
@Suppress("LocalVariableName", "MoveLambdaOutsideParentheses", "PropertyName", "RemoveExplicitTypeArguments", "SimplifiableCall", "unused")
internal data class AusFindingsForLoanQuery(
  val loanGuid: String,
  val ausType: UnderwriterTool
) : Query<AusFindingsForLoanQuery.Data, AusFindingsForLoanQuery.Data, Operation.Variables>, OperationDefaults<AusFindingsForLoanQuery.Data, AusFindingsForLoanQuery.Data, Operation.Variables> {
  /**
   * Root of the response tree; loan is null when the server returns no loan for the given guid.
   */
  internal data class Data(
      val loan: Loan?
  ) : Operation.Data {
    /**
     * Writes the loan object under FIELDS[0], or a null object when loan is absent.
     */
    override fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], loan?.marshaller())
      }
  
    companion object {
      /**
       * The argument map binds the field's guid argument to the loanGuid variable, and true marks
       * the field as nullable.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("loan", "loan", mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "loanGuid")), true, null)
      )
  
      /**
       * readObject calls the lambda only when a loan object is present, otherwise loan stays null.
       */
      fun parse(reader: ResponseReader): Data {
        val loan = reader.readObject<Loan>(FIELDS[0]) { reader ->
          Loan.parse(reader)
        }
        return Data(
          loan = loan
        )
      }
    }
  }
  
  /**
   * Holds the loan fields requested by the query; only most_recent_aus_findings may be null.
   */
  internal data class Loan(
      val __typename: String,
      val can_request_du_findings: Boolean,
      val new_du_findings_available: Boolean,
      val most_recent_aus_findings: Most_recent_aus_findings?
  ) {
    /**
     * Writes fields in FIELDS order so the written shape matches what parse reads.
     */
    fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeBoolean(FIELDS[1], can_request_du_findings)
        writer.writeBoolean(FIELDS[2], new_du_findings_available)
        writer.writeObject(FIELDS[3], most_recent_aus_findings?.marshaller())
      }
  
    companion object {
      /**
       * The last entry passes the ausType variable as the aus_type argument, so the server picks
       * the findings for that tool.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("can_request_du_findings", "can_request_du_findings", null, false, null),
          ResponseField.forBoolean("new_du_findings_available", "new_du_findings_available", null, false, null),
          ResponseField.forObject("most_recent_aus_findings", "most_recent_aus_findings", mapOf("aus_type" to mapOf("kind" to "Variable", "variableName" to "ausType")), true, null)
      )
  
      /**
       * Reads fields in FIELDS order; the non-null assertions throw if the server omits __typename
       * or either flag, instead of building a Loan with missing values.
       */
      fun parse(reader: ResponseReader): Loan {
        val __typename = reader.readString(FIELDS[0])!!
        val can_request_du_findings = reader.readBoolean(FIELDS[1])!!
        val new_du_findings_available = reader.readBoolean(FIELDS[2])!!
        val most_recent_aus_findings = reader.readObject<Most_recent_aus_findings>(FIELDS[3]) { reader ->
          Most_recent_aus_findings.parse(reader)
        }
        return Loan(
          __typename = __typename,
          can_request_du_findings = can_request_du_findings,
          new_du_findings_available = new_du_findings_available,
          most_recent_aus_findings = most_recent_aus_findings
        )
      }
    }
  }
  
  /**
   * Wraps one findings object: its own __typename plus the AusFindingsType fragment parsed from
   * the same response object.
   */
  internal data class Most_recent_aus_findings(
      val __typename: String,
      val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into this same writer after __typename, so the output is
     * one flat object, not a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
  
    /**
     * Groups the fragment data, here only AusFindingsType, which is read from the same reader as
     * the parent object.
     */
    data class Fragments(
        val ausFindingsType: AusFindingsType
    ) {
      /**
       * writeFragment merges the fragment's own marshaller output into the enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(ausFindingsType.marshaller())
        }
  
      companion object {
        /**
         * A fragment entry keyed on __typename tells the reader to hand the current object to the
         * fragment parser.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
  
        fun parse(reader: ResponseReader): Fragments {
          // The non-null assertion requires the fragment to be readable for every findings object,
          // and it throws otherwise.
          val ausFindingsType = reader.readFragment<AusFindingsType>(FIELDS[0]) { reader ->
            AusFindingsType.fromReader(reader)
          }!!
          return Fragments(
            ausFindingsType = ausFindingsType
          )
        }
      }
    }
  
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
  
      fun parse(reader: ResponseReader): Most_recent_aus_findings {
        // __typename is read before the fragments, and both come from the same reader, so this
        // order mirrors the marshaller.
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Most_recent_aus_findings.Fragments.parse(reader)
        return Most_recent_aus_findings(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }
  
  companion object {
    /**
     * The document contains the query and both fragment definitions it uses, AusFindingsType and
     * AusFindingMessageType, because a query that spreads a fragment must also send its
     * definition. Minifying compacts the whitespace before the document is sent.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ausFindingsForLoan(\$loanGuid: ID!, \$ausType: AutomatedUnderwritingSystemType!) {"
        + "\n  loan(guid: \$loanGuid) {"
        + "\n    __typename"
        + "\n    can_request_du_findings"
        + "\n    new_du_findings_available"
        + "\n    most_recent_aus_findings(aus_type: \$ausType) {"
        + "\n      __typename"
        + "\n      ...AusFindingsType"
        + "\n    }"
        + "\n  }"
        + "\n}"
        + "\nfragment AusFindingsType on AusFinding {"
        + "\n  __typename"
        + "\n  aus_identifier"
        + "\n  recommendation"
        + "\n  lender_loan_number"
        + "\n  submission_number"
        + "\n  submission_date"
        + "\n  results_date"
        + "\n  submitted_by"
        + "\n  analysis {"
        + "\n    __typename"
        + "\n    ltv"
        + "\n    cltv"
        + "\n    payment_shock"
        + "\n    housing_expense_ratio"
        + "\n    total_expense_ratio"
        + "\n    shortage"
        + "\n    reserve_months"
        + "\n    net_cash_back"
        + "\n  }"
        + "\n  loan_detail {"
        + "\n    __typename"
        + "\n    amortization_term"
        + "\n    amortization_type"
        + "\n    interest_rate"
        + "\n    loan_type_code"
        + "\n    purposeof_loan"
        + "\n    purposeof_refi"
        + "\n    combined_loan_amount"
        + "\n  }"
        + "\n  property {"
        + "\n    __typename"
        + "\n    sales_price"
        + "\n    property_street_address"
        + "\n    property_city"
        + "\n    property_state"
        + "\n    property_zip_code"
        + "\n    property_appraised_value"
        + "\n    subject_property_type_code"
        + "\n    property_will_be"
        + "\n    number_units"
        + "\n  }"
        + "\n  borrowers {"
        + "\n    __typename"
        + "\n    applicant_id"
        + "\n    borrower_name"
        + "\n    last_name"
        + "\n  }"
        + "\n  borrower_credit_scores {"
        + "\n    __typename"
        + "\n    applicant_id"
        + "\n    credit_data {"
        + "\n      __typename"
        + "\n      unknown"
        + "\n    }"
        + "\n  }"
        + "\n  income_expenses {"
        + "\n    __typename"
        + "\n    total_housing_payment"
        + "\n    total_expense_payment"
        + "\n    present_housing_expense"
        + "\n  }"
        + "\n  messages {"
        + "\n    __typename"
        + "\n    loan_strengths_weaknesses {"
        + "\n      __typename"
        + "\n      ...AusFindingMessageType"
        + "\n    }"
        + "\n    risks_and_eligibility {"
        + "\n      __typename"
        + "\n      ...AusFindingMessageType"
        + "\n    }"
        + "\n    verification_and_approval_conditions {"
        + "\n      __typename"
        + "\n      ...AusFindingMessageType"
        + "\n    }"
        + "\n    observations {"
        + "\n      __typename"
        + "\n      ...AusFindingMessageType"
        + "\n    }"
        + "\n  }"
        + "\n}"
        + "\nfragment AusFindingMessageType on AusFindingMessage {"
        + "\n  __typename"
        + "\n  lender_message_line {"
        + "\n    __typename"
        + "\n    text"
        + "\n  }"
        + "\n  lender_message_table_row {"
        + "\n    __typename"
        + "\n    column {"
        + "\n      __typename"
        + "\n      value"
        + "\n    }"
        + "\n  }"
        + "\n  lender_parameter {"
        + "\n    __typename"
        + "\n    parameter_number"
        + "\n    parameter_name"
        + "\n    parameter_value"
        + "\n  }"
        + "\n  message_id"
        + "\n  message_name"
        + "\n  message_type"
        + "\n  message_sub_type1"
        + "\n  message_sub_type2"
        + "\n  message_structure"
        + "\n}")
    
    /**
     * The name returned here must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "ausFindingsForLoan"
    }
  }
  
  /**
   * Marked transient so Java serialization skips it, because it is an anonymous object derived
   * from the constructor properties.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Encodes the request variables: loanGuid goes through the ID custom scalar adapter, and
    // ausType is sent as its raw enum string.
    override fun marshaller(): InputFieldMarshaller =
      InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
        writer.writeString("ausType", ausType.rawValue)
      }
  
    // Unlike the marshaller, this map holds the UnderwriterTool enum itself, not its raw value.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["loanGuid"] = loanGuid
      result["ausType"] = ausType
      return result
    }
  }
  
  /**
   * Entry point the runtime uses to decode a response; parsing starts at Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
    ResponseFieldMapper.invoke { responseReader -> Data.parse(responseReader) }
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  /**
   * Delegates to Apollo's composer, and the two flags control whether the id is sent for persisted
   * queries and whether the full document is included.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }
  
  override fun variables(): Operation.Variables = variables
  
  /**
   * Data needs no extra wrapping, so it is returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data
  
  override fun name(): OperationName = OPERATION
  
  /**
   * A fixed identifier for this document, used for automatic persisted queries; it must be
   * regenerated whenever QUERY_DOCUMENT changes.
   */
  override fun operationId(): String = "98e00ecd7a974af456d17da90548cf21eaafedbb45a055fe319745eed0e2f647"
}

/*
 * Sends a GraphQL mutation that asks the server for new automated underwriting findings on one
 * loan, and turns the JSON reply into a tree of value objects. The mutation is built from a loan
 * GUID and an underwriter-tool enum. Those two values are written both as the request variables
 * and into the equality and hash of the operation. On the way back, responseFieldMapper starts at
 * Data and each nested companion invoke reads its own fields array by index, giving Data, then
 * FetchNewFindings, then AusFindings, Fragments and a list of Error. Each marshaller walks the
 * same tree in reverse, writing values through the same ResponseField descriptors.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import app.hermes.types.DataValidity
import app.hermes.types.UnderwriterTool
import apollo.OperationDefaults

/**
 * Two instances with the same loanGuid and ausType count as the same operation, so any cache keyed
 * on the operation treats them as one request.
 */
class AusFetchNewFindingsForLoanMutation(
  val loanGuid: String,
  val ausType: UnderwriterTool
) : Mutation<AusFetchNewFindingsForLoanMutation.Data,
  AusFetchNewFindingsForLoanMutation.Data, Operation.Variables>, OperationDefaults<AusFetchNewFindingsForLoanMutation.Data,
  AusFetchNewFindingsForLoanMutation.Data, Operation.Variables> {
  /**
   * The fixed identifier is sent in place of the full document when the client uses persisted
   * queries; it must stay paired with QUERY_DOCUMENT below.
   */
  override fun operationId(): String {
    return "6b9ba7573d0c68b48559670ad5dda9136bcb6b7533ffef05a677d17a84e5dccc"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Apollo's composer builds the JSON body from this operation's name, variables and, depending on
   * the two flags, the document text and the persisted-query extension.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Data is already the type callers receive, so the reply is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Marked transient so this anonymous object, which holds references to the outer properties, is
   * not serialized with the operation.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The LinkedHashMap keeps loanGuid before ausType in iteration order; this map holds the enum
    // object itself, whereas the marshaller writes its raw string.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      put("loanGuid", loanGuid)
      put("ausType", ausType)
    }

    // Keys must match the $loanGuid and $ausType names in QUERY_DOCUMENT, or the server sees
    // undefined variables.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
      // The enum is sent as its rawValue, which must be a value the server's
      // AutomatedUnderwritingSystemType accepts.
      writer.writeString("ausType", ausType.rawValue)
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Each call returns a mapper that delegates to Data.invoke, which reads the whole nested
   * response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { reader ->
      Data.invoke(reader)
    }
  }

  override fun toString(): String {
    return "AusFetchNewFindingsForLoanMutation(" +
      "loanGuid=$loanGuid, " +
      "ausType=$ausType" +
      ")"
  }

  /**
   * Standard 31-multiplier mix, e.g. loanGuid hash 2 and ausType hash 5 give 2 * 31 + 5 = 67.
   */
  override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = result * 31 + ausType.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AusFetchNewFindingsForLoanMutation) return false
    return this.loanGuid == other.loanGuid
    && this.ausType == other.ausType
  }

  /**
   * Holds the aus_findings object: its __typename plus the AusFindingsType fragment read from the
   * same JSON object.
   */
  class AusFindings(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        // The fragment writes its fields into the same writer, so they come out flattened beside
        // __typename rather than nested.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Wraps the single spread fragment, so this object carries every field that AusFindingsType
     * selects.
     */
    class Fragments(
      val ausFindingsType: AusFindingsType
    ) {

      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(ausFindingsType.marshaller())
        }
      }

      override fun toString(): String {
        return "Fragments(" +
          "ausFindingsType=$ausFindingsType" +
          ")"
      }

      override fun hashCode(): Int {
        return ausFindingsType.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (other === this) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        return this.ausFindingsType == other.ausFindingsType
      }

      companion object {
        /**
         * A fragment field with no type conditions, so the fragment is read without a check
         * against __typename.
         */
        private val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws a NullPointerException if the reader yields no fragment, so a missing or
          // unreadable aus_findings body fails the whole parse.
          val ausFindingsType = reader.readFragment<AusFindingsType>(fields[0]) {
            AusFindingsType.fromReader(it)
          }!!

          return Fragments(ausFindingsType)
        }
      }
    }

    override fun toString(): String {
      return "Aus_findings(" +
        "__typename=$__typename, " +
        "fragments=$fragments" +
        ")"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is AusFindings) return false
      return this.__typename == other.__typename
      && this.fragments == other.fragments
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      /**
       * Only fields[0] is read here; the fragment's own fields are then read from the same reader.
       */
      operator fun invoke(reader: ResponseReader): AusFindings {
        val __typename = reader.readString(fields[0])!!

        // The same reader is passed on, so the fragment reads from the current aus_findings object
        // and not from a child.
        val fragments = Fragments.invoke(reader)

        return AusFindings(__typename, fragments)
      }
    }
  }

  /**
   * Root of the reply; fetchNewFindings is null when the server returns null for
   * fetch_new_findings.
   */
  class Data(
    val fetchNewFindings: FetchNewFindings?
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(fields[0], fetchNewFindings?.marshaller())
      }
    }

    override fun toString(): String {
      return "Data(" +
        "fetch_new_findings=$fetchNewFindings" +
        ")"
    }

    override fun hashCode(): Int {
      // A null payload hashes to 0, the same as any payload whose own hash is 0.
      return fetchNewFindings?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) {
        return true
      }
      if (other !is Data) {
        return false
      }
      return this.fetchNewFindings == other.fetchNewFindings
    }

    companion object {
      /**
       * The argument map records that loan_guid and aus_type come from the loanGuid and ausType
       * variables, so each call's result is told apart by the values actually sent.
       */
      private val fields: Array<ResponseField> =
          arrayOf(ResponseField.forObject("fetch_new_findings", "fetch_new_findings", mapOf(
                  "loan_guid" to mapOf(
                          "kind" to "Variable",
                          "variableName" to "loanGuid"
                  ),
                  "aus_type" to mapOf(
                          "kind" to "Variable",
                          "variableName" to "ausType"
                  )
          ), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        val fetchNewFindings = reader.readObject<FetchNewFindings>(fields[0]) {
          FetchNewFindings.invoke(it)
        }
        return Data(fetchNewFindings)
      }
    }
  }

  /**
   * One entry of the errors list from the payload, kept separate from any GraphQL errors at the
   * top level of the response.
   */
  class Error(
    val __typename: String,
    val message: String?,
    val type: DataValidity?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], message)
        // The enum goes out as its rawValue string, the reverse of the fromRawValue lookup used
        // when reading.
        writer.writeString(fields[2], type?.rawValue)
      }
    }

    override fun toString(): String {
      return "Error(" +
        "__typename=$__typename, " +
        "message=$message, " +
        "type=$type" +
        ")"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + (message?.hashCode() ?: 0)
      result = result * 31 + (type?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Error) return false
      return this.__typename == other.__typename
      && this.message == other.message
      && this.type == other.type
    }

    companion object {
      /**
       * Only __typename is non-null; message and type may be absent.
       */
      private val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("message", "message", null,
          true, null), ResponseField.forEnum("type", "type", null, true, null))

      operator fun invoke(reader: ResponseReader): Error {
        val __typename = reader.readString(fields[0])!!
        val message = reader.readString(fields[1])
        // The enum is read as a plain string first, so a null type stays null instead of reaching
        // fromRawValue.
        val type = reader.readString(fields[2])
        return Error(__typename, message, type?.let { DataValidity.fromRawValue(it) })
      }
    }
  }

  /**
   * Holds the mutation payload, in which findings and errors may appear alone, together or not at
   * all, because both are nullable.
   */
  class FetchNewFindings(
    val __typename: String,
    val ausFindings: AusFindings?,
    val errors: List<Error>?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], ausFindings?.marshaller())
        // A null errors list leaves the lambda with nothing to write, and each Error present is
        // written through its own marshaller.
        writer.writeList(fields[2], errors) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      }
    }

    override fun toString(): String {
      return "Fetch_new_findings(" +
        "__typename=$__typename, " +
        "aus_findings=$ausFindings, " +
        "errors=$errors" +
        ")"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + (ausFindings?.hashCode() ?: 0)
      result = result * 31 + (errors?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is FetchNewFindings) return false
      return this.__typename == other.__typename
      && this.ausFindings == other.ausFindings
      && this.errors == other.errors
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("aus_findings",
          "aus_findings", null, true, null), ResponseField.forList("errors", "errors", null, true,
          null))

      /**
       * Fields are read in the same order as the fields array: __typename, aus_findings, then
       * errors.
       */
      operator fun invoke(reader: ResponseReader): FetchNewFindings {
        val __typename = reader.readString(fields[0])!!

        val ausFindings = reader.readObject<AusFindings>(fields[1]) {
          AusFindings.invoke(it)
        }

        // A null list stays null, but the !! in the following map throws if any single entry is
        // null, e.g. [null] fails while an absent list does not.
        val errors = reader.readList<Error>(fields[2]) { listReader ->
          listReader.readObject {
            Error.invoke(it)
          }
        }?.map { it!! }

        return FetchNewFindings(__typename, ausFindings, errors)
      }
    }
  }

  companion object {
    /**
     * This name is sent in the request body and has to equal the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "ausFetchNewFindingsForLoan"
      }
    }

    /**
     * Minifying shrinks whitespace to cut request size. The response names in every fields array
     * above, for example fetch_new_findings, aus_findings and errors, have to match the selections
     * here or the readers find nothing. The AusFindingsType and AusFindingMessageType fragments
     * are defined inline because the document sent must carry every fragment it spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation ausFetchNewFindingsForLoan(${'$'}loanGuid: ID!, ${'$'}ausType: AutomatedUnderwri" +
            "tingSystemType!) {\n  fetch_new_findings(loan_guid: ${'$'}loanGuid, aus_type: ${'$'}ausType" +
            ") {\n    __typename\n    aus_findings {\n      __typename\n      ...AusFindingsType\n    " +
            "}\n    errors {\n      __typename\n      message\n      type\n    }\n  }\n}\nfragment AusFin" +
            "dingsType on AusFinding {\n  __typename\n  aus_identifier\n  recommendation\n  lender_loan_nu" +
            "mber\n  submission_number\n  submission_date\n  results_date\n  submitted_by\n  analysis {" +
            "\n    __typename\n    ltv\n    cltv\n    payment_shock\n    housing_expense_ratio\n    to" +
            "tal_expense_ratio\n    shortage\n    reserve_months\n    net_cash_back\n  }\n  loan_detail {" +
            "\n    __typename\n    amortization_term\n    amortization_type\n    interest_rate\n   " +
            " loan_type_code\n    purposeof_loan\n    purposeof_refi\n    combined_loan_amount\n  }\n  prop" +
            "erty {\n    __typename\n    sales_price\n    property_street_address\n    property_city\n    " +
            "property_state\n    property_zip_code\n    property_appraised_value\n    subject_property_ty" +
            "pe_code\n    property_will_be\n    number_units\n  }\n  borrowers {\n    __typename\n    a" +
            "pplicant_id\n    borrower_name\n    last_name\n  }\n  borrower_credit_scores {\n    __typen" +
            "ame\n    applicant_id\n    credit_data {\n      __typename\n      unknown\n    }\n  }\n  incom" +
            "e_expenses {\n    __typename\n    total_housing_payment\n    total_expense_payment\n  " +
            "  present_housing_expense\n  }\n  messages {\n    __typename\n    loan_strengths_weaknesses {\n   " +
            "   __typename\n      ...AusFindingMessageType\n    }\n    risks_and_eligibility {\n      __typename\n      " +
            "...AusFindingMessageType\n    }\n    verification_and_approval_conditions {\n      __typename\n      " +
            "...AusFindingMessageType\n    }\n    observations {\n      __typename\n      ...AusFindingMessageType\n " +
            "   }\n  }\n}\nfragment AusFindingMessageType on AusFindingMessage {\n  __typename\n  lender_message_line" +
            " {\n    __typename\n    text\n  }\n  lender_message_table_row {\n    __typename\n    column {\n      " +
            "__typename\n      value\n    }\n  }\n  lender_parameter {\n    __typename\n    parameter_number\n    " +
            "parameter_name\n    parameter_value\n  }\n  message_id\n  message_name\n  message_type\n  message_sub_type1" +
            "\n  message_sub_type2\n  message_structure\n}"
    )
  }
}

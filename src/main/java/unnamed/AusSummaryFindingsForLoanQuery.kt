/*
 * Defines an Apollo GraphQL query that fetches one loan by its guid, two boolean flags on it, and
 * its most recent automated underwriting findings for one chosen system type. The two constructor
 * values feed both the variable map and the input marshaller, and composeRequestBody puts them
 * into the request with the operation id, the query document, or both. On a response, DataMapper
 * reads the loan and hands it to LoanMapper, which hands the findings to
 * MostRecentAusFindingsMapper and then FragmentsMapper, so the data classes are built from the
 * innermost level outward. Each data class also has a marshaller that writes its fields back in
 * the same order, using the same RESPONSE_FIELDS table its mapper reads.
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
import app.fragments.AusFindingsSummaryType
import app.hermes.types.CustomScalar
import app.hermes.types.UnderwriterTool
import apollo.OperationDefaults

@Suppress("FunctionName", "UNUSED_EXPRESSION")
data class AusSummaryFindingsForLoanQuery(
  val loanGuid: String,
  val ausType: UnderwriterTool
) : Query<AusSummaryFindingsForLoanQuery.Data, AusSummaryFindingsForLoanQuery.Data, Operation.Variables>, OperationDefaults<AusSummaryFindingsForLoanQuery.Data, AusSummaryFindingsForLoanQuery.Data, Operation.Variables>
{
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // These keys must match the $loanGuid and $ausType names in QUERY_DOCUMENT and the
    // variableName entries in the response field arguments below.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["loanGuid"] = loanGuid
      this["ausType"] = ausType
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        writer ->
      writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
      // The enum is sent as its rawValue string, while loanGuid goes through the ID custom scalar,
      // whose adapter comes from the ScalarTypeAdapters used at compose time.
      writer.writeString("ausType", ausType.rawValue)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is returned unchanged because this query uses the same class for its data and view types.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.DataMapper.map(it)
  }

  /**
   * Hands the work to the library composer, where autoPersistQueries and withQueryDocument decide
   * whether OPERATION_ID, QUERY_DOCUMENT, or both go into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): okio.ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  @Suppress("UNUSED_PARAMETER")
  data class Data(
    val loan: Loan?
  ) : Operation.Data {
    @Suppress("SpellCheckingInspection")
    companion object DataMapper {
      /**
       * The loan field takes its guid argument from the loanGuid variable and is marked nullable
       * (true), so a response without a loan maps to Data(null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
          ResponseField.forObject("loan", "loan", mapOf<String,
          Any>("guid" to mapOf<String, Any>("kind" to "Variable", "variableName" to "loanGuid")),
              true, null)
      )

      @Suppress("UNCHECKED_CAST")
      fun map(reader: ResponseReader): Data {
        // readObject gives null for a null loan field, and the lambda runs only when an object is
        // present.
        val result = reader.readObject<Loan>(RESPONSE_FIELDS[0]) { Loan.LoanMapper.map(it) }
        return Data(result)
      }
    }

    /**
     * When loan is null, loan?.marshaller() passes null, so a null loan field is written.
     */
    @Suppress("UNNECESSARY_SAFE_CALL")
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeObject(RESPONSE_FIELDS[0], loan?.marshaller())
    }
  }

  @Suppress("UNUSED_PARAMETER")
  data class Loan(
    val __typename: String,
    val can_request_du_findings: Boolean,
    val new_du_findings_available: Boolean,
    val most_recent_aus_findings: Most_recent_aus_findings?
  ) {
    companion object LoanMapper {
      /**
       * The order is fixed because map and marshaller both address fields by index, from
       * __typename at 0 to the findings object at 3. The findings field is nullable and takes
       * aus_type from the ausType variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("can_request_du_findings", "can_request_du_findings",
              null, false, null),
          ResponseField.forBoolean("new_du_findings_available", "new_du_findings_available",
              null, false, null),
          ResponseField.forObject("most_recent_aus_findings", "most_recent_aus_findings",
              mapOf<String, Any>("aus_type" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "ausType")), true, null)
      )

      @Suppress("UNCHECKED_CAST")
      fun map(reader: ResponseReader): Loan {
        // The !! on the first three reads makes a missing value in these non-null fields throw a
        // NullPointerException, so no Loan is built with defaults.
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        val canRequestDuFindings = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val newDuFindingsAvailable = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val mostRecentAusFindings = reader.readObject<Most_recent_aus_findings>(RESPONSE_FIELDS[3]) {
            Most_recent_aus_findings.MostRecentAusFindingsMapper.map(it) }
        return Loan(typename, canRequestDuFindings, newDuFindingsAvailable, mostRecentAusFindings)
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], can_request_du_findings)
      writer.writeBoolean(RESPONSE_FIELDS[2], new_du_findings_available)
      writer.writeObject(RESPONSE_FIELDS[3], most_recent_aus_findings?.marshaller())
    }
  }

  @Suppress("UNUSED_PARAMETER")
  data class Most_recent_aus_findings(
    val __typename: String,
    val fragments: Fragments
  ) {
    companion object MostRecentAusFindingsMapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("UNCHECKED_CAST")
      fun map(reader: ResponseReader): Most_recent_aus_findings {
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments are mapped from this same reader, not a nested one, because the fragment's
        // fields sit directly on the findings object.
        val fragments = AusSummaryFindingsForLoanQuery.Most_recent_aus_findings.Fragments.FragmentsMapper.map(reader)
        return Most_recent_aus_findings(typename, fragments)
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer right after __typename, in the same order that map
      // reads them.
      fragments.marshaller().marshal(writer)
    }

    @Suppress("UNUSED_PARAMETER")
    data class Fragments(
      val ausFindingsSummaryType: AusFindingsSummaryType
    ) {
      companion object FragmentsMapper {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("UNCHECKED_CAST")
        fun map(reader: ResponseReader): Fragments {
          // readFragment passes the reader to AusFindingsSummaryType.parse, and the !! makes a
          // null result throw instead of building Fragments.
          val ausFindingsSummaryType =
              reader.readFragment<AusFindingsSummaryType>(RESPONSE_FIELDS[0]) {
              AusFindingsSummaryType.parse(it) }!!
          return Fragments(ausFindingsSummaryType)
        }
      }

      fun marshaller(): ResponseFieldMarshaller {
        // writeFragment writes the fragment's own fields through the fragment's marshaller.
        return ResponseFieldMarshaller { it.writeFragment(ausFindingsSummaryType.marshaller()) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "d9696bd850c70c514d50effae1fc53049434da91b8ebdf0b9e1393304748a56b"

    /**
     * minify runs once, when the companion is initialized. The fragment definition is appended
     * after the query so that the ...AusFindingsSummaryType spread has a definition to resolve.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query ausSummaryFindingsForLoan(\$loanGuid: ID!, " +
        "\$ausType: AutomatedUnderwritingSystemType!) {\n  loan(guid: \$loanGuid) {\n    __typename\n    can_request_du_findings\n   " +
        " new_du_findings_available\n    most_recent_aus_findings(aus_type: \$ausType) {\n      __typename\n      ...AusFindingsSummaryType\n    }\n  }\n}" +
        "\nfragment AusFindingsSummaryType on AusFinding {\n  __typename\n  aus_identifier\n  submission_date\n  recommendation\n  analysis {\n    __typename\n " +
        "   ltv\n    housing_expense_ratio\n    total_expense_ratio\n  }\n  loan_detail {\n    __typename\n    loan_type_code\n    interest_rate\n    combined_l" +
        "oan_amount\n  }\n}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name is the same as the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "ausSummaryFindingsForLoan"
    }
  }
}

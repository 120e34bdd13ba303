/*
 * Defines a GraphQL query that fetches a loan's credit-check types, its credit order and consent
 * state, and its credit reports down to per-bureau scores. The loan is picked by two optional ID
 * variables, loanGuid and loanAppGuid. The caller sets the variables on the query.
 * composeRequestBody then packs the operation id, the document and the variables into the request.
 * On the way back, each nested data class has a companion invoke that reads its fields by position
 * in its own FIELDS array. Its marshaller writes the same fields in the same order, so the two
 * must stay aligned.
 */
package unnamed

import com.apollographql.apollo.api.Input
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
import okio.ByteString
import app.hermes.types.BorrowerRole2
import app.hermes.types.ConsentStatus
import app.hermes.types.CreditPullType
import app.hermes.types.CustomScalar
import app.hermes.types.OrderStatus
import apollo.OperationDefaults

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate", "RedundantCompanionReference", "ObjectLiteralToLambda")
data class GetCreditStatusQuery(val loanGuid: Input<String> = Input.absent(), val loanAppGuid: Input<String> = Input.absent()) : Query<GetCreditStatusQuery.Data, GetCreditStatusQuery.Data, Operation.Variables>, OperationDefaults<GetCreditStatusQuery.Data, GetCreditStatusQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID, which identifies this operation when the request body is built
   * with persisted queries.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Built once per query instance rather than on every variables() call. It is marked transient so
   * Java serialization skips this anonymous object, which holds a reference to the enclosing
   * query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only inputs marked defined become keys, so an Input.absent() variable is left out of the
    // request entirely. For example, loanGuid = Input.fromNullable("L1") with loanAppGuid absent
    // yields {"loanGuid": "L1"}. A defined input whose value is null yields a key mapped to null,
    // which sends an explicit null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (this@GetCreditStatusQuery.loanGuid.defined) {
        result["loanGuid"] = (this@GetCreditStatusQuery.loanGuid.value)
      }
      if (this@GetCreditStatusQuery.loanAppGuid.defined) {
        result["loanAppGuid"] = (this@GetCreditStatusQuery.loanAppGuid.value)
      }
      return result
    }

    // Creates a new LoanGuidsWriter bound to this query each time the variables are marshalled.
    override fun marshaller(): InputFieldMarshaller = LoanGuidsWriter(this@GetCreditStatusQuery)
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands out a new parser instance on every call.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = GetCreditStatusQueryResponseParser()

  /**
   * Data is both the raw and the wrapped result type here, so the value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All request-body work is delegated. The two flags choose whether the operation id, the query
   * text or both go into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response. Each of the three root fields is non-null, and creditReports is a
   * non-null list of non-null items.
   */
  data class Data(val creditTypes: CreditTypes, val creditState: CreditState,
      val creditReports: List<CreditReport>) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], this@Data.creditTypes.marshaller())
      writer.writeObject(FIELDS[1], this@Data.creditState.marshaller())
      // The lambda's list parameter is nullable, so the safe call keeps a null list from throwing.
      // Each report is written through its own marshaller.
      writer.writeList(FIELDS[2], this@Data.creditReports) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      /**
       * Every root field carries the same argument map, which points loanGuid and loanAppGuid at
       * the like-named query variables. These references are resolved against the variables at
       * read time, not stored as literal values. The false flag marks each field as non-optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("creditTypes",
          "creditTypes", mapOf("loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),
          "loanAppGuid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid")), false, null), ResponseField.forObject("creditState", "creditState", mapOf("loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"), "loanAppGuid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid")), false, null), ResponseField.forList("creditReports", "creditReports", mapOf("loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"), "loanAppGuid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid")), false, null))

      /**
       * Fields are read by index into FIELDS, so index order must match the field definitions. A
       * null where a non-null field is expected makes the !! throw a NullPointerException, which
       * aborts the whole parse. The same holds for a null element inside creditReports, through
       * map { it!! }. An empty creditReports array yields an empty list.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
                creditTypes = reader.readObject<CreditTypes>(FIELDS[0]) { reader -> CreditTypes(reader) }!!,
                creditState = reader.readObject<CreditState>(FIELDS[1]) { reader -> CreditState(reader) }!!,
                creditReports = reader.readList<CreditReport>(FIELDS[2]) { reader ->
                  reader.readObject<CreditReport> { reader -> CreditReport(reader) }
                }!!.map { it!! }
        )
      }
    }
  }

  /**
   * Holds two flags telling which credit-pull kinds apply to the loan.
   */
  data class CreditTypes(val __typename: String, val softCreditCheck: Boolean,
      val hardCreditCheck: Boolean) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@CreditTypes.__typename)
      writer.writeBoolean(FIELDS[1], this@CreditTypes.softCreditCheck)
      writer.writeBoolean(FIELDS[2], this@CreditTypes.hardCreditCheck)
    }

    companion object {
      /**
       * __typename is declared because the document requests it on every object. Otherwise the
       * reader and writer would see a field the schema mapping did not list.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forBoolean("softCreditCheck",
          "softCreditCheck", null, false, null), ResponseField.forBoolean("hardCreditCheck",
          "hardCreditCheck", null, false, null))

      operator fun invoke(reader: ResponseReader): CreditTypes {
        return CreditTypes(
                __typename = reader.readString(FIELDS[0])!!,
                softCreditCheck = reader.readBoolean(FIELDS[1])!!,
                hardCreditCheck = reader.readBoolean(FIELDS[2])!!
        )
      }
    }
  }

  /**
   * Holds the order state and the borrower's consent state. The co-borrower block is nullable,
   * since a loan may have no co-borrower.
   */
  data class CreditState(val __typename: String, val state: OrderStatus,
      val borrowerAuthorizationState: BorrowerAuthorizationState,
      val coBorrowerAuthorizationState: CoBorrowerAuthorizationState?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@CreditState.__typename)
      // Enums are written back as their raw string values, the same form that fromRawValue parses
      // on read.
      writer.writeString(FIELDS[1], this@CreditState.state.rawValue)
      writer.writeObject(FIELDS[2], this@CreditState.borrowerAuthorizationState.marshaller())
      // When there is no co-borrower, the safe call passes a null marshaller, so the field is
      // written as null.
      writer.writeObject(FIELDS[3], this@CreditState.coBorrowerAuthorizationState?.marshaller())
    }

    companion object {
      /**
       * Only coBorrowerAuthorizationState is flagged optional (true); the other three entries must
       * be present.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forEnum("state", "state", null, false, null), ResponseField.forObject("borrowerAuthorizationState", "borrowerAuthorizationState", null, false, null), ResponseField.forObject("coBorrowerAuthorizationState", "coBorrowerAuthorizationState", null, true, null))

      operator fun invoke(reader: ResponseReader): CreditState {
        return CreditState(
                __typename = reader.readString(FIELDS[0])!!,
                state = OrderStatus.fromRawValue(reader.readString(FIELDS[1])!!),
                borrowerAuthorizationState = reader.readObject<BorrowerAuthorizationState>(FIELDS[2]) { reader -> BorrowerAuthorizationState(reader) }!!,
                coBorrowerAuthorizationState = reader.readObject<CoBorrowerAuthorizationState>(FIELDS[3]) { reader -> CoBorrowerAuthorizationState(reader) }
        )
      }
    }
  }

  /**
   * One credit pull. The guid uses the ID custom scalar, updatedDate is kept as a raw string with
   * no date parsing, and qualifyingScore and imageUrl may be null.
   */
  data class CreditReport(val __typename: String, val guid: String, val creditType: CreditPullType,
      val updatedDate: String, val qualifyingScore: Int?, val imageUrl: String?,
      val creditDetails: List<CreditDetail>) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@CreditReport.__typename)
      // The cast holds because FIELDS[1] was built with forCustomType; any other field kind here
      // would throw ClassCastException.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@CreditReport.guid)
      writer.writeString(FIELDS[2], this@CreditReport.creditType.rawValue)
      writer.writeString(FIELDS[3], this@CreditReport.updatedDate)
      // A null score is written as null rather than skipped.
      writer.writeInt(FIELDS[4], this@CreditReport.qualifyingScore)
      writer.writeString(FIELDS[5], this@CreditReport.imageUrl)
      writer.writeList(FIELDS[6], this@CreditReport.creditDetails) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      /**
       * Only qualifyingScore and imageUrl are flagged optional, which matches the nullable
       * constructor parameters.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("guid", "guid", null, false,
          CustomScalar.ID, null), ResponseField.forEnum("creditType", "creditType", null, false,
          null), ResponseField.forString("updatedDate", "updatedDate", null, false, null),
          ResponseField.forInt("qualifyingScore", "qualifyingScore", null, true, null),
          ResponseField.forString("imageUrl", "imageUrl", null, true, null),
          ResponseField.forList("creditDetails", "creditDetails", null, false, null))

      operator fun invoke(reader: ResponseReader): CreditReport {
        return CreditReport(
                __typename = reader.readString(FIELDS[0])!!,
                guid = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                creditType = CreditPullType.fromRawValue(reader.readString(FIELDS[2])!!),
                updatedDate = reader.readString(FIELDS[3])!!,
                qualifyingScore = reader.readInt(FIELDS[4]),
                imageUrl = reader.readString(FIELDS[5]),
                creditDetails = reader.readList<CreditDetail>(FIELDS[6]) { reader ->
                  reader.readObject<CreditDetail> { reader -> CreditDetail(reader) }
                }!!.map { it!! }
        )
      }
    }
  }

  /**
   * The borrower's consent state. authorizationState is nullable when no consent status has been
   * recorded for the borrower.
   */
  data class BorrowerAuthorizationState(val __typename: String,
      val authorizationState: ConsentStatus?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@BorrowerAuthorizationState.__typename)
      writer.writeString(FIELDS[1], this@BorrowerAuthorizationState.authorizationState?.rawValue)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forEnum("authorizationState",
          "authorizationState", null, true, null))

      operator fun invoke(reader: ResponseReader): BorrowerAuthorizationState {
        return BorrowerAuthorizationState(
                __typename = reader.readString(FIELDS[0])!!,
                authorizationState = reader.readString(FIELDS[1])?.let { ConsentStatus.fromRawValue(it) }
        )
      }
    }
  }

  /**
   * Groups the scores for one borrower role. creditScores is a non-null list, and a null element
   * fails the parse.
   */
  data class CreditDetail(val __typename: String, val borrowerType: BorrowerRole2,
      val creditScores: List<CreditScore>) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@CreditDetail.__typename)
      writer.writeString(FIELDS[1], this@CreditDetail.borrowerType.rawValue)
      // The same list-writing pattern as the root: each score object is written through its own
      // marshaller.
      writer.writeList(FIELDS[2], this@CreditDetail.creditScores) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forEnum("borrowerType", "borrowerType",
          null, false, null), ResponseField.forList("creditScores", "creditScores", null, false, null))

      operator fun invoke(reader: ResponseReader): CreditDetail {
        return CreditDetail(
                __typename = reader.readString(FIELDS[0])!!,
                borrowerType = BorrowerRole2.fromRawValue(reader.readString(FIELDS[1])!!),
                creditScores = reader.readList<CreditScore>(FIELDS[2]) { reader ->
                  reader.readObject<CreditScore> { reader -> CreditScore(reader) }
                }!!.map { it!! }
        )
      }
    }
  }

  /**
   * Has the same shape as BorrowerAuthorizationState but is a separate type, because it maps a
   * different selection in the document.
   */
  data class CoBorrowerAuthorizationState(val __typename: String,
      val authorizationState: ConsentStatus?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@CoBorrowerAuthorizationState.__typename)
      writer.writeString(FIELDS[1], this@CoBorrowerAuthorizationState.authorizationState?.rawValue)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forEnum("authorizationState",
          "authorizationState", null, true, null))

      operator fun invoke(reader: ResponseReader): CoBorrowerAuthorizationState {
        return CoBorrowerAuthorizationState(
                __typename = reader.readString(FIELDS[0])!!,
                authorizationState = reader.readString(FIELDS[1])?.let { ConsentStatus.fromRawValue(it) }
        )
      }
    }
  }

  /**
   * A single bureau score. All three fields are required, so a missing bureau or score makes
   * parsing throw.
   */
  data class CreditScore(val __typename: String, val bureau: String, val score: Int) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@CreditScore.__typename)
      writer.writeString(FIELDS[1], this@CreditScore.bureau)
      writer.writeInt(FIELDS[2], this@CreditScore.score)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("bureau", "bureau", null, false,
          null), ResponseField.forInt("score", "score", null, false, null))

      operator fun invoke(reader: ResponseReader): CreditScore {
        return CreditScore(
                __typename = reader.readString(FIELDS[0])!!,
                bureau = reader.readString(FIELDS[1])!!,
                score = reader.readInt(FIELDS[2])!!
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used as the operation's identifier in the request body.
     */
    private const val OPERATION_ID: String =
        "9f3388439d5ae9fa75b6c9f2b319571bd63aac4de27c0d3a1a61d794a028cd29"

    /**
     * ${'$'} puts a literal dollar sign into the text, so $loanGuid stays a GraphQL variable
     * rather than a Kotlin string template. The text is minified once, when the class is
     * initialized. The selection order here matches the FIELDS arrays that read the response.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getCreditStatus(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) {\n" +
        "  creditTypes(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) {\n" +
        "    __typename\n" +
        "    softCreditCheck\n" +
        "    hardCreditCheck\n" +
        "  }\n" +
        "  creditState(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) {\n" +
        "    __typename\n" +
        "    state\n" +
        "    borrowerAuthorizationState {\n" +
        "      __typename\n" +
        "      authorizationState\n" +
        "    }\n" +
        "    coBorrowerAuthorizationState {\n" +
        "      __typename\n" +
        "      authorizationState\n" +
        "    }\n" +
        "  }\n" +
        "  creditReports(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) {\n" +
        "    __typename\n" +
        "    guid\n" +
        "    creditType\n" +
        "    updatedDate\n" +
        "    qualifyingScore\n" +
        "    imageUrl\n" +
        "    creditDetails {\n" +
        "      __typename\n" +
        "      borrowerType\n" +
        "      creditScores {\n" +
        "        __typename\n" +
        "        bureau\n" +
        "        score\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}")

    /**
     * The name matches the one declared after the query keyword in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getCreditStatus"
    }
  }
}

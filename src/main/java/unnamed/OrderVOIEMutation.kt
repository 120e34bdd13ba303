package unnamed

import app.hermes.types.BorrowerRole
import app.hermes.types.CustomScalar
import app.hermes.types.OrderInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * One GraphQL mutation that orders a VOIE report; each instance carries its variables and is
 * compared by value as a data class.
 */
public data class OrderVOIEMutation(
  public val servicerProfileGuid: String,
  public val loanGuid: String,
  public val userLoanAppGuid: String,
  public val borrowerType: BorrowerRole,
  public val orderForm: Input<OrderInput>
) : Mutation<OrderVOIEMutation.Data, OrderVOIEMutation.Data, Operation.Variables>, OperationDefaults<OrderVOIEMutation.Data, OrderVOIEMutation.Data, Operation.Variables> {
  /**
   * Marked transient so the variables object stays out of serialized state; it only reads the
   * constructor values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("servicerProfileGuid", CustomScalar.ID, this@OrderVOIEMutation.servicerProfileGuid)
      writer.writeCustom("loanGuid", CustomScalar.ID, this@OrderVOIEMutation.loanGuid)
      writer.writeCustom("userLoanAppGuid", CustomScalar.ID, this@OrderVOIEMutation.userLoanAppGuid)
      // The enum goes over the wire as its raw string, while c() below keeps the enum object
      // itself.
      writer.writeString("borrowerType", this@OrderVOIEMutation.borrowerType.rawValue)
      // The optional input is only written when it was set
      if (this@OrderVOIEMutation.orderForm.defined) {
        writer.writeObject("orderForm", this@OrderVOIEMutation.orderForm.value?.marshaller())
      }
    }

    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["servicerProfileGuid"] = this@OrderVOIEMutation.servicerProfileGuid
      result["loanGuid"] = this@OrderVOIEMutation.loanGuid
      result["userLoanAppGuid"] = this@OrderVOIEMutation.userLoanAppGuid
      result["borrowerType"] = this@OrderVOIEMutation.borrowerType
      // Leaving the key out entirely, rather than mapping it to null, keeps an unset optional
      // apart from an explicit null.
      if (this@OrderVOIEMutation.orderForm.defined) {
        result["orderForm"] = this@OrderVOIEMutation.orderForm.value
      }
      return result
    }
  }

  public override fun responseFieldMapper(): ResponseFieldMapper<OrderVOIEMutation.Data> = ResponseFieldMapper {
      responseReader -> OrderVOIEMutation.Data(responseReader)
  }

  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = OPERATION_DOCUMENT

  // Builds the request body for this operation
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Data needs no wrapping, so it is returned as given, null included.
   */
  public override fun wrapData(data: OrderVOIEMutation.Data?): OrderVOIEMutation.Data?
      = data

  public data class Data(
    public val verificationVoieOrderReport: VerificationVoieOrderReport?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.verificationVoieOrderReport?.marshaller())
    }

    public companion object {
      /**
       * Each argument is bound to an operation variable by name; orderFor takes borrowerType, and
       * provideIframeLink is fixed to false here and in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("verificationVoieOrderReport", "verificationVoieOrderReport",
          mapOf("loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),
              "userLoanAppGuid" to mapOf("kind" to "Variable", "variableName" to "userLoanAppGuid"),
              "servicerProfileGuid" to mapOf("kind" to "Variable", "variableName" to
              "servicerProfileGuid"), "orderForm" to mapOf("kind" to "Variable", "variableName" to
              "orderForm"), "orderFor" to mapOf("kind" to "Variable", "variableName" to
              "borrowerType"), "provideIframeLink" to "false"),
          true, null)
      )

      public operator fun invoke(reader: ResponseReader): OrderVOIEMutation.Data = reader.run {
        // A null or absent report gives a null field rather than an error, since the field is
        // declared nullable.
        val verificationVoieOrderReport = readObject<VerificationVoieOrderReport>(RESPONSE_FIELDS[0]) {
          reader ->
          VerificationVoieOrderReport(reader)
        }
        Data(
          verificationVoieOrderReport = verificationVoieOrderReport
        )
      }
    }
  }

  public data class VerificationVoieOrderReport(
    public val __typename: String,
    public val success: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@VerificationVoieOrderReport.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@VerificationVoieOrderReport.success)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): OrderVOIEMutation.VerificationVoieOrderReport
          = reader.run {
        // Both fields are declared non-null, so a missing value throws here instead of building a
        // partial report.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val success = readBoolean(RESPONSE_FIELDS[1])
        VerificationVoieOrderReport(
          __typename = __typename,
          success = success!!
        )
      }
    }
  }

  public companion object {
    /**
     * This hash is sent when the query is persisted and must change whenever the document text
     * changes, or the server would run a different query.
     */
    private const val OPERATION_ID: String =
        "52c08fee160512dc6f0443dc35670248b55cc4ddfeb90ecb437d6b6bd4db4104"

    /**
     * trimMargin strips everything up to and including each leading pipe, and the escaped dollar
     * signs produce literal GraphQL variable markers.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation orderVOIE(${'$'}servicerProfileGuid: ID!, ${'$'}loanGuid: ID!, ${'$'}userLoanAppGuid: ID!, ${'$'}borrowerType: BorrowerTypeEnum!, ${'$'}orderForm: OrderVOIEInput) {
        |  verificationVoieOrderReport(loanGuid: ${'$'}loanGuid, userLoanAppGuid: ${'$'}userLoanAppGuid, servicerProfileGuid: ${'$'}servicerProfileGuid, orderForm: ${'$'}orderForm, orderFor: ${'$'}borrowerType, provideIframeLink: false) {
        |    __typename
        |    success
        |  }
        |}
        """.trimMargin())

    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "orderVOIE"
    }
  }
}

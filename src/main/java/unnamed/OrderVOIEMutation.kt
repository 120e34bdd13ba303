package unnamed

import app.hermes.types.BorrowerRole
import app.hermes.types.CustomScalar
import app.hermes.types.OrderInput

/**
 * One GraphQL mutation that orders a VOIE report; each instance carries its variables and is
 * compared by value as a data class.
 */
public data class OrderVOIEMutation(
  public val servicerProfileGuid: String,
  public val loanGuid: String,
  public val userLoanAppGuid: String,
  public val borrowerType: BorrowerRole,
  public val orderForm: f6.j_2<OrderInput>
) : f6.l_2<OrderVOIEMutation.Data, OrderVOIEMutation.Data, f6.m_2.c_2> {
  /**
   * Marked transient so the variables object stays out of serialized state; it only reads the
   * constructor values.
   */
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2 {
    public override fun b(): h6.f_2 = h6.f_2 {
      writer ->
      writer.f("servicerProfileGuid", CustomScalar.ID, this@OrderVOIEMutation.servicerProfileGuid)
      writer.f("loanGuid", CustomScalar.ID, this@OrderVOIEMutation.loanGuid)
      writer.f("userLoanAppGuid", CustomScalar.ID, this@OrderVOIEMutation.userLoanAppGuid)
      // The enum goes over the wire as its raw string, while c() below keeps the enum object
      // itself.
      writer.g("borrowerType", this@OrderVOIEMutation.borrowerType.rawValue)
      // The optional input is only written when it was set
      if (this@OrderVOIEMutation.orderForm.b) {
        writer.b("orderForm", this@OrderVOIEMutation.orderForm.a?.serialize())
      }
    }

    public override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["servicerProfileGuid"] = this@OrderVOIEMutation.servicerProfileGuid
      result["loanGuid"] = this@OrderVOIEMutation.loanGuid
      result["userLoanAppGuid"] = this@OrderVOIEMutation.userLoanAppGuid
      result["borrowerType"] = this@OrderVOIEMutation.borrowerType
      // Leaving the key out entirely, rather than mapping it to null, keeps an unset optional
      // apart from an explicit null.
      if (this@OrderVOIEMutation.orderForm.b) {
        result["orderForm"] = this@OrderVOIEMutation.orderForm.a
      }
      return result
    }
  }

  public override fun b(): h6.m_2<OrderVOIEMutation.Data> = h6.m_2 {
      responseReader -> OrderVOIEMutation.Data(responseReader)
  }

  public override fun a(): String = OPERATION_ID

  public override fun c(): String = OPERATION_DOCUMENT

  // Builds the request body for this operation
  public override fun e(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: f6.s_2
  ): okio.f_2 = h6.h_2.a(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun f(): f6.m_2.c_2 = variables

  public override fun name(): f6.n_2 = OPERATION_NAME

  /**
   * Data needs no wrapping, so it is returned as given, null included.
   */
  public override fun d(data: OrderVOIEMutation.Data?): OrderVOIEMutation.Data?
      = data

  public data class Data(
    public val verificationVoieOrderReport: VerificationVoieOrderReport?
  ) : f6.m_2.b_2 {
    public override fun a(): h6.n_2 = h6.n_2 {
      writer ->
      writer.a(RESPONSE_FIELDS[0], this@Data.verificationVoieOrderReport?.marshaller())
    }

    public companion object {
      /**
       * Each argument is bound to an operation variable by name; orderFor takes borrowerType, and
       * provideIframeLink is fixed to false here and in the document.
       */
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.h("verificationVoieOrderReport", "verificationVoieOrderReport",
          mapOf("loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),
              "userLoanAppGuid" to mapOf("kind" to "Variable", "variableName" to "userLoanAppGuid"),
              "servicerProfileGuid" to mapOf("kind" to "Variable", "variableName" to
              "servicerProfileGuid"), "orderForm" to mapOf("kind" to "Variable", "variableName" to
              "orderForm"), "orderFor" to mapOf("kind" to "Variable", "variableName" to
              "borrowerType"), "provideIframeLink" to "false"),
          true, null)
      )

      public operator fun invoke(reader: h6.o_2): OrderVOIEMutation.Data = reader.run {
        // A null or absent report gives a null field rather than an error, since the field is
        // declared nullable.
        val verificationVoieOrderReport = i<VerificationVoieOrderReport>(RESPONSE_FIELDS[0]) {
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
    public fun marshaller(): h6.n_2 = h6.n_2 {
      writer ->
      writer.h(RESPONSE_FIELDS[0], this@VerificationVoieOrderReport.__typename)
      writer.d(RESPONSE_FIELDS[1], this@VerificationVoieOrderReport.success)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.a("success", "success", null, false, null)
      )

      public operator fun invoke(reader: h6.o_2): OrderVOIEMutation.VerificationVoieOrderReport
          = reader.run {
        // Both fields are declared non-null, so a missing value throws here instead of building a
        // partial report.
        val __typename = a(RESPONSE_FIELDS[0])!!
        val success = f(RESPONSE_FIELDS[1])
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
    private val OPERATION_DOCUMENT: String = h6.k_2.a("""
        |mutation orderVOIE(${'$'}servicerProfileGuid: ID!, ${'$'}loanGuid: ID!, ${'$'}userLoanAppGuid: ID!, ${'$'}borrowerType: BorrowerTypeEnum!, ${'$'}orderForm: OrderVOIEInput) {
        |  verificationVoieOrderReport(loanGuid: ${'$'}loanGuid, userLoanAppGuid: ${'$'}userLoanAppGuid, servicerProfileGuid: ${'$'}servicerProfileGuid, orderForm: ${'$'}orderForm, orderFor: ${'$'}borrowerType, provideIframeLink: false) {
        |    __typename
        |    success
        |  }
        |}
        """.trimMargin())

    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      public override fun name(): String = "orderVOIE"
    }
  }
}

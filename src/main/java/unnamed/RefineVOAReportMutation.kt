package unnamed

import app.hermes.types.CustomScalar

/**
 * Mutation that resubmits an order with the chosen accounts; the server's success flag may be
 * null.
 */
public data class RefineVOAReportMutation(
  public val order_guid: String,
  public val selected_accounts: List<String>
) : f6.l_2<RefineVOAReportMutation.Data, RefineVOAReportMutation.Data, f6.m_2.c_2> {
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2 {
    public override fun b(): h6.f_2 = h6.f_2 { writer ->
      writer.f("order_guid",CustomScalar.ID, order_guid)
      // Each account is written in list order; an empty list is still sent, as [String!]! only
      // forbids null.
      writer.e("selected_accounts") { listItemWriter ->
          selected_accounts.forEach {
          value -> listItemWriter.b(value)
          }
        }
    }

    // Keys must equal the variable names in QUERY_DOCUMENT and the argument map in Data.FIELDS.
    public override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["order_guid"] = order_guid
      result["selected_accounts"] = selected_accounts
      return result
    }
  }

  // Response field mapper
  public override fun b(): h6.m_2<Data> =
      h6.m_2 { responseReader ->
    Data(responseReader)
  }

  // Operation document
  public override fun c(): String = QUERY_DOCUMENT

  // Request body
  public override fun e(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: f6.s_2
  ): okio.f_2 = h6.h_2.a(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  // Variables
  public override fun f(): f6.m_2.c_2 = variables

  public override fun name(): f6.n_2 = OPERATION_NAME

  // Operation id
  public override fun a(): String = OPERATION_ID

  public override fun d(data: Data?): Data? = data

  public data class Voa_resubmit_request(
    public val __typename: String,
    public val success: Boolean?
  ) {
    @Suppress("UNCHECKED_CAST")
    public fun marshaller(): h6.n_2 = h6.n_2 { writer ->
      writer.h(FIELDS[0], __typename)
      // success is nullable, so a null value is written as null rather than false.
      writer.d(FIELDS[1], success)
    }

    public companion object {
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.a("success", "success", null, true, null)
      )

      @Suppress("NAME_SHADOWING")
      public operator fun invoke(reader: h6.o_2): Voa_resubmit_request {
        val typename = reader.a(FIELDS[0])!!
        // Unlike __typename, a missing success is read as null instead of failing.
        val success = reader.f(FIELDS[1])
        return Voa_resubmit_request(typename, success)
      }
    }
  }

  public data class Data(
    public val voa_resubmit_request: Voa_resubmit_request?
  ) : f6.m_2.b_2 {
    @Suppress("UNCHECKED_CAST")
    public override fun a(): h6.n_2 = h6.n_2 { writer ->
      writer.a(FIELDS[0], voa_resubmit_request?.marshaller())
    }

    public companion object {
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.h("voa_resubmit_request", "voa_resubmit_request", mapOf<String,
            Any?>("order_guid" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
            "order_guid"), "selected_accounts" to mapOf<String, Any?>("kind" to "Variable",
            "variableName" to "selected_accounts")), true, null)
      )

      @Suppress("NAME_SHADOWING")
      public operator fun invoke(reader: h6.o_2): Data {
        val voaResubmitRequest = reader.i(FIELDS[0]) { reader ->
          Voa_resubmit_request.invoke(reader)
        }

        return Data(voaResubmitRequest)
      }
    }
  }

  public companion object {
    /**
     * Must stay paired with QUERY_DOCUMENT; a mismatch breaks requests that send only the id.
     */
    private final val OPERATION_ID: String =
        "cc147b63df8b208d01681862bece84c65020bfd9cecfdac7776a08ce4edb561b"

    private final val QUERY_DOCUMENT: String = h6.k_2.a(
          """
          |mutation refineVOAReport(${'$'}order_guid: ID!, ${'$'}selected_accounts: [String!]!) {
          |  voa_resubmit_request(order_guid: ${'$'}order_guid, selected_accounts: ${'$'}selected_accounts) {
          |    __typename
          |    success
          |  }
          |}
          """.trimMargin()
        )

    private final val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      public override fun name(): String = "refineVOAReport"
    }
  }
}

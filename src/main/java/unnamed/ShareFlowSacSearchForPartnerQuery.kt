package unnamed

import app.hermes.types.CustomScalar

/**
 * Query that looks up one partner by id and reads back its activation code id.
 */
public data class ShareFlowSacSearchForPartnerQuery(
  public val id: String
) : f6.o_2<ShareFlowSacSearchForPartnerQuery.Data,
    ShareFlowSacSearchForPartnerQuery.Data, f6.m_2.c_2> {
  /**
   * Transient for the same reason as in the mutation: it is rebuilt from id and holds no state of
   * its own.
   */
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2 {
    // The id is written through the ID scalar adapter, so it is sent as a GraphQL ID and not as a
    // plain string.
    public override fun b(): h6.f_2 = h6.f_2 {
      writer ->
      writer.f("id", CustomScalar.ID, this@ShareFlowSacSearchForPartnerQuery.id)
    }

    public override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = this@ShareFlowSacSearchForPartnerQuery.id
      return result
    }
  }

  public override fun b(): h6.m_2<ShareFlowSacSearchForPartnerQuery.Data>
      = h6.m_2 {
      responseReader ->
      ShareFlowSacSearchForPartnerQuery.Data(responseReader)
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

  public override
      fun d(data: ShareFlowSacSearchForPartnerQuery.Data?):
      ShareFlowSacSearchForPartnerQuery.Data? = data

  public data class Data(
    public val partner: Partner?
  ) : f6.m_2.b_2 {
    public override fun a(): h6.n_2 = h6.n_2 {
      writer ->
      writer.a(RESPONSE_FIELDS[0], this@Data.partner?.marshaller())
    }

    public companion object {
      private
          /**
           * The partner argument is bound to the id variable; the field is nullable, so an unknown
           * id can come back as null.
           */
          val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
          f6.q_2.h("partner", "partner",
          mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")),
          true, null
        ))

      public operator fun
          invoke(reader: h6.o_2): ShareFlowSacSearchForPartnerQuery.Data =
          reader.run {
        // The nested reader runs only when the partner object is present.
        val partner = i<Partner>(RESPONSE_FIELDS[0]) { reader ->
          Partner(reader)
        }
        Data(
          partner = partner
        )
      }
    }
  }

  public data class Partner(
    public val __typename: String,
    public val activation_code_id: Int?
  ) {
    public fun marshaller(): h6.n_2 = h6.n_2 {
      writer ->
      writer.h(RESPONSE_FIELDS[0], this@Partner.__typename)
      // The code id is nullable and is written through even when it is null.
      writer.c(RESPONSE_FIELDS[1], this@Partner.activation_code_id)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.f("activation_code_id", "activation_code_id", null, true, null)
      )

      public operator fun invoke(reader: h6.o_2): ShareFlowSacSearchForPartnerQuery.Partner =
          reader.run {
        // __typename is always requested, so a missing value throws.
        val __typename = a(RESPONSE_FIELDS[0])!!
        // A missing code id stays null rather than failing the whole read.
        val activation_code_id = h(RESPONSE_FIELDS[1])
        Partner(
          __typename = __typename,
          activation_code_id = activation_code_id
        )
      }
    }
  }

  public companion object {
    /**
     * The identifier must match the document text below; editing the query without updating it
     * breaks persisted lookups.
     */
    private const val OPERATION_ID: String =
        "0bfb3524b2abe4a3f594e1b38897b31cb69c127bc8dc45141c2498dfd627bcbe"

    private val OPERATION_DOCUMENT: String = h6.k_2.a("""
        |query shareFlowSacSearchForPartner(${'$'}id: ID!) {
        |  partner(id: ${'$'}id) {
        |    __typename
        |    activation_code_id
        |  }
        |}
        """.trimMargin())

    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      public override fun name(): String = "shareFlowSacSearchForPartner"
    }
  }
}

package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Query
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
 * Query that looks up one partner by id and reads back its activation code id.
 */
public data class ShareFlowSacSearchForPartnerQuery(
  public val id: String
) : Query<ShareFlowSacSearchForPartnerQuery.Data,
    ShareFlowSacSearchForPartnerQuery.Data, Operation.Variables>, OperationDefaults<ShareFlowSacSearchForPartnerQuery.Data,
    ShareFlowSacSearchForPartnerQuery.Data, Operation.Variables> {
  /**
   * Transient for the same reason as in the mutation: it is rebuilt from id and holds no state of
   * its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The id is written through the ID scalar adapter, so it is sent as a GraphQL ID and not as a
    // plain string.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("id", CustomScalar.ID, this@ShareFlowSacSearchForPartnerQuery.id)
    }

    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = this@ShareFlowSacSearchForPartnerQuery.id
      return result
    }
  }

  public override fun responseFieldMapper(): ResponseFieldMapper<ShareFlowSacSearchForPartnerQuery.Data>
      = ResponseFieldMapper {
      responseReader ->
      ShareFlowSacSearchForPartnerQuery.Data(responseReader)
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

  public override
      fun wrapData(data: ShareFlowSacSearchForPartnerQuery.Data?):
      ShareFlowSacSearchForPartnerQuery.Data? = data


  public data class Data(
    public val partner: Partner?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.partner?.marshaller())
    }

    public companion object {
      private
          /**
           * The partner argument is bound to the id variable; the field is nullable, so an unknown
           * id can come back as null.
           */
          val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("partner", "partner",
          mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")),
          true, null
        ))

      public operator fun
          invoke(reader: ResponseReader): ShareFlowSacSearchForPartnerQuery.Data =
          reader.run {
        // The nested reader runs only when the partner object is present.
        val partner = readObject<Partner>(RESPONSE_FIELDS[0]) { reader ->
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
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Partner.__typename)
      // The code id is nullable and is written through even when it is null.
      writer.writeInt(RESPONSE_FIELDS[1], this@Partner.activation_code_id)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("activation_code_id", "activation_code_id", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): ShareFlowSacSearchForPartnerQuery.Partner =
          reader.run {
        // __typename is always requested, so a missing value throws.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A missing code id stays null rather than failing the whole read.
        val activation_code_id = readInt(RESPONSE_FIELDS[1])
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

    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query shareFlowSacSearchForPartner(${'$'}id: ID!) {
        |  partner(id: ${'$'}id) {
        |    __typename
        |    activation_code_id
        |  }
        |}
        """.trimMargin())

    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "shareFlowSacSearchForPartner"
    }
  }
}

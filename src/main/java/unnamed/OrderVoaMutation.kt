/*
 * Builds the orderVOA GraphQL mutation, which submits a verification order form for a record, and
 * parses its reply. All three constructor values are required. They always pass through the
 * private variables object into the request that composeRequestBody builds from QUERY_DOCUMENT,
 * OPERATION_NAME and operationId. responseFieldMapper parses the reply into Data and then into the
 * nested VoaOrderWithForm. Both classes read and write by index into their RESPONSE_FIELDS arrays.
 * Equality and hashing cover the three inputs.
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
import okio.ByteString
import app.hermes.types.ApplicationScope
import app.hermes.types.CustomScalar
import app.hermes.types.VerificationOrderForm
import apollo.OperationDefaults

class OrderVoaMutation : Mutation<OrderVoaMutation.Data, OrderVoaMutation.Data, Operation.Variables>, OperationDefaults<OrderVoaMutation.Data, OrderVoaMutation.Data, Operation.Variables> {
  public constructor(
    owner_type: ApplicationScope,
    record_guid: kotlin.String,
    voa_form: VerificationOrderForm
  ) {
    this.owner_type = owner_type
    this.record_guid = record_guid
    this.voa_form = voa_form
  }

  /**
   * This value is written as its rawValue string, which is how GraphQL enum variables are sent.
   */
  public val owner_type: ApplicationScope

  public val record_guid: kotlin.String

  public val voa_form: VerificationOrderForm

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("owner_type", owner_type.rawValue)
      // record_guid goes through the ID custom scalar adapter, even though it is held as a plain
      // String.
      writer.writeCustom("record_guid", CustomScalar.ID, record_guid)
      // The form writes its own nested fields through its marshaller, under the voa_form key.
      writer.writeObject("voa_form", voa_form.marshaller())
    }

    // This map holds the enum and form objects themselves, not their marshalled output.
    public override fun valueMap(): Map<kotlin.String, Any?> {
      val result = mutableMapOf<kotlin.String, Any?>()
      result["owner_type"] = owner_type
      result["record_guid"] = record_guid
      result["voa_form"] = voa_form
      return result
    }
  }

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  public override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * This fixed identifier replaces the document text when the request is composed with automatic
   * persisted queries.
   */
  public override fun operationId(): kotlin.String = "737ac2b1ea16bef2ff3c7aadff7539d38981b7db721cb63fa46fa7678cecd1ab"

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is OrderVoaMutation) {
      return false
    }
    if (owner_type != other.owner_type) {
      return false
    }
    if (record_guid != other.record_guid) {
      return false
    }
    if (voa_form != other.voa_form) {
      return false
    }
    return true
  }

  /**
   * The hash combines the same three fields that equals compares, with the 31 multiplier, so equal
   * mutations hash alike.
   */
  public override fun hashCode(): Int {
    var result = owner_type.hashCode()
    result = 31 * result + record_guid.hashCode()
    result = 31 * result + voa_form.hashCode()
    return result
  }

  public override fun wrapData(`data`: Data?): Data? = data

  public override fun toString(): kotlin.String = "OrderVOAMutation(owner_type=$owner_type, record_guid=$record_guid, voa_form=$voa_form)"

  public data class Data(
    public val voa_order_with_form: VoaOrderWithForm?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], voa_order_with_form?.marshaller())
    }

    public companion object {
      /**
       * owner_type, record_guid and voa_form are passed to voa_order_with_form under the same
       * names. The true flag allows the whole object to be null in the reply.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("voa_order_with_form", "voa_order_with_form",
            mapOf<kotlin.String, Any>("owner_type" to mapOf<kotlin.String, Any>("kind" to
            "Variable", "variableName" to "owner_type"), "record_guid" to
            mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "record_guid"),
            "voa_form" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to
            "voa_form")), true, null)
      )

      /**
       * A null voa_order_with_form gives Data with a null field rather than a failure.
       */
      public operator fun invoke(reader: ResponseReader): Data = Data(
        voa_order_with_form = reader.readObject<VoaOrderWithForm>(RESPONSE_FIELDS[0]) { reader ->
          VoaOrderWithForm(reader)
        }
      )
    }
  }

  public data class VoaOrderWithForm(
    public val __typename: kotlin.String,
    public val success: Boolean?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    public companion object {
      /**
       * Unlike __typename, success is declared nullable (true).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, true, null)
      )

      /**
       * Only __typename is forced with !!, so a missing __typename throws a NullPointerException.
       * A null success passes through unchanged.
       */
      public operator fun invoke(reader: ResponseReader): VoaOrderWithForm {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val success = reader.readBoolean(RESPONSE_FIELDS[1])
        return VoaOrderWithForm(
          __typename = __typename!!,
          success = success
        )
      }
    }
  }

  public companion object {
    // Minified GraphQL document sent with the request.
    private val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
        "mutation orderVOA(${'$'}owner_type: VerificationOrderOwnerType!, ${'$'}record_guid: ID!, ${'$'}voa_form:" +
        " VerificationOrderFormType!) {\n  voa_order_with_form(owner_type: ${'$'}owner_type," +
        " record_guid: ${'$'}record_guid, voa_form: ${'$'}voa_form) {\n    __typename\n   " +
        " success\n  }\n}")

    /**
     * The name returned by name() matches the mutation name in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): kotlin.String = "orderVOA"
    }
  }
}

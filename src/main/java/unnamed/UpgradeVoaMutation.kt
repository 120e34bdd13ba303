/*
 * Defines an Apollo GraphQL mutation that calls voa_upgrade_order with one order_guid and reads
 * back an optional success flag. The variables marshaller writes the single constructor value as
 * the required ID variable, and composeRequestBody combines it with the document or the operation
 * id into the request. Replies go through responseFieldMapper to Data, which reads the nullable
 * voa_upgrade_order object and hands it to Voa_upgrade_order. The response classes write through
 * the same RESPONSE_FIELDS arrays they read with, so both directions depend on the order of
 * entries.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

class UpgradeVoaMutation(
  val order_guid: String
) : Mutation<UpgradeVoaMutation.Data, UpgradeVoaMutation.Data, Operation.Variables>, OperationDefaults<UpgradeVoaMutation.Data, UpgradeVoaMutation.Data, Operation.Variables> {
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Created once per instance over order_guid. There is no Input wrapper, because the document
   * declares the variable as ID!, so it is written on every request.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Encoded through the adapter registered for the ID custom scalar.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer: InputFieldWriter ->
      writer.writeCustom("order_guid", CustomScalar.ID, order_guid)
    }

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("order_guid", order_guid)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Equality rests on order_guid alone, the only constructor value, and hashCode below uses the
   * same value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is UpgradeVoaMutation) return false
    if (order_guid != other.order_guid) return false
    return true
  }

  override fun hashCode(): Int = order_guid.hashCode()

  override fun wrapData(`data`: Data?): Data? = data

  override fun toString(): String = "UpgradeVoaMutation(order_guid=${order_guid})"

  /**
   * success is nullable here, matching its optional descriptor.
   */
  class Voa_upgrade_order(
    val __typename: String,
    val success: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null success is written as null.
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null) return false
      if (other !is Voa_upgrade_order) return false
      if (__typename != other.__typename) return false
      if (success != other.success) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0; with a
      // __typename hash of 10, the results are 1541, 1547 and 310.
      result = 31 * result + (success?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Voa_upgrade_order(__typename=${__typename}, success=${success})"

    companion object VoaUpgradeOrderMapper {
      /**
       * Descriptor list
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, true, null)
      )

      /**
       * Reads a [Voa_upgrade_order] from the response
       *
       * @param reader - [ResponseReader] over the response object's attributes
       *
       * @return [Voa_upgrade_order] with all attributes deserialized from the response
       */
      operator fun invoke(reader: ResponseReader): Voa_upgrade_order {
        // Only __typename is asserted with !!; success keeps whatever the reader returns, so a
        // missing or null value stays null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val success = reader.readBoolean(RESPONSE_FIELDS[1])

        return Voa_upgrade_order(
          __typename,
          success
        )
      }
    }
  }

  /**
   * Data class received from the server
   */
  class Data(
    val voa_upgrade_order: Voa_upgrade_order?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], voa_upgrade_order?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null) return false
      if (other !is Data) return false
      if (voa_upgrade_order != other.voa_upgrade_order) return false
      return true
    }

    override fun hashCode(): Int = voa_upgrade_order?.hashCode() ?: 0

    override fun toString(): String = "Data(voa_upgrade_order=${voa_upgrade_order})"

    /**
     * The argument map binds the field's order_guid argument to the order_guid variable; the
     * descriptor is optional, so the whole object may come back null.
     */
    companion object DataMapper {
      /**
       * Descriptor list
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("voa_upgrade_order", "voa_upgrade_order",
            mapOf<String, Any>("order_guid" to mapOf<String, Any>("kind" to "Variable", "variableName" to "order_guid")), true, null)
      )

      /**
       * Reads a [Data] from the response
       *
       * @param reader - [ResponseReader] over the response object's attributes
       *
       * @return [Data] with all attributes deserialized from the response
       */
      operator fun invoke(reader: ResponseReader): Data {
        // readObject yields null for a null field and otherwise runs Voa_upgrade_order's mapper
        // over the object.
        val voa_upgrade_order =
            reader.readObject<Voa_upgrade_order>(RESPONSE_FIELDS[0]) { reader ->
          Voa_upgrade_order.invoke(reader)
        }

        return Data(
          voa_upgrade_order
        )
      }
    }
  }

  /**
   * The composer can send OPERATION_ID for persisted queries. In the document, ${'$'} produces a
   * literal $ for the GraphQL variable, and trimMargin removes the bar margins before minifying.
   */
  companion object {
    const val QUERY_VERSION: Int = 8

    /**
     * Operation id of this mutation
     */
    const val OPERATION_ID: String =
        "a7fe124733a27615995f5edc33b0302084e72ff6f69cc57c28a4c27524189a90"

    /**
     * The raw GraphQL document, minified and without comments
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation upgradeVoa(${'$'}order_guid: ID!) {
        |  voa_upgrade_order(order_guid: ${'$'}order_guid) {
        |    __typename
        |    success
        |  }
        |}
        """.trimMargin())

    /**
     * Name of this operation
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // Same name as the one declared after mutation in the document.
      override fun name(): String = "upgradeVoa"
    }
  }
}

/*
 * Fetches the pricing vendor, a query that takes no variables. The response parse runs
 * Data.fromResponse, then Pricing.fromResponse, which reads __typename and converts the vendor
 * string to an OriginationSystem. The marshallers write the same tree back, with the vendor as its
 * raw string.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.OriginationSystem
import apollo.OperationDefaults

/**
 * The class has no constructor parameters, so every instance sends the same request.
 */
class PricingVendorQuery : Query<PricingVendorQuery.Data, PricingVendorQuery.Data, Operation.Variables>, OperationDefaults<PricingVendorQuery.Data, PricingVendorQuery.Data, Operation.Variables> {
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The query declares no variables, so the shared empty variables object is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  /**
   * pricing is null when the server returns null for the field, which RESPONSE_FIELDS allows.
   */
  data class Data(
    val pricing: Pricing?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.pricing?.marshaller())
      }
    }

    companion object {
      /**
       * No arguments map, since the pricing field takes none in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "pricing",
          "pricing",
          null,
          true,
          null
        )
      )

      fun fromResponse(reader: ResponseReader): Data {
        val pricing = reader.readObject<Pricing>(RESPONSE_FIELDS[0]) { reader ->
          Pricing.fromResponse(reader)
        }

        return Data(pricing)
      }
    }
  }

  data class Pricing(
    val __typename: String,
    val vendor: OriginationSystem?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Pricing.__typename)
        // The enum goes back out as its raw string, and a null vendor is written as null.
        writer.writeString(RESPONSE_FIELDS[1], this@Pricing.vendor?.rawValue)
      }
    }

    companion object {
      /**
       * vendor is declared as an enum field and marked nullable (true), unlike the non-null
       * __typename.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forEnum(
          "vendor",
          "vendor",
          null,
          true,
          null
        )
      )

      fun fromResponse(reader: ResponseReader): Pricing {
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The enum arrives as a string; a non-null value is converted with
        // OriginationSystem.fromRawValue, and a null value stays null without any call.
        val vendor = reader.readString(RESPONSE_FIELDS[1])?.let { OriginationSystem.fromRawValue(it) }

        return Pricing(typename, vendor)
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getPricingVendor"
    }

    /**
     * Fixed operation id returned by operationId() and passed to the request body composer to
     * identify this query.
     */
    private val OPERATION_ID: String = "37470945994522cc4d066e947ef005f9ad8a07d968e3410eac142de1fd835957"

    /**
     * The query text is minified once, when the companion object is first initialized, and then
     * reused for every instance.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |query getPricingVendor {
      |  pricing {
      |    __typename
      |    vendor
      |  }
      |}
    """.trimMargin())
  }
}

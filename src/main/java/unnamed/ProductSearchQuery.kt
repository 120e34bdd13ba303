/*
 * Defines a GraphQL query that sends two optional search inputs to pricing.products and parses the
 * reply into nested Data, Pricing and Products objects. responseFieldMapper starts the parse with
 * Data.invoke, which calls Pricing.invoke, which calls Products.invoke. Each of these reads its
 * fields through its own RESPONSE_FIELDS array, and each marshaller writes the same fields back by
 * the same indexes. The variables object reads the two constructor inputs each time it is called,
 * and it includes only inputs that are defined.
 */
package unnamed

import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.PricingMortechProductSearchParams
import app.hermes.types.PricingSupremeProductSearchParams
import apollo.OperationDefaults

/**
 * Both inputs default to Input.absent(), so a query built with no arguments sends no variables at
 * all.
 */
data class ProductSearchQuery(
        val mortechSearchParams: Input<PricingMortechProductSearchParams> = Input.absent(),
        val supremeSearchParams: Input<PricingSupremeProductSearchParams> = Input.absent()
) : Query<ProductSearchQuery.Data, ProductSearchQuery.Data, Operation.Variables>, OperationDefaults<ProductSearchQuery.Data, ProductSearchQuery.Data, Operation.Variables> {
  data class Products(
          val __typename: String,
          val productsJson: Any?
  ) {
    @Suppress("LocalVariableName")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS.get(0), __typename)
      // The cast holds because index 1 was built with forCustomType, and writeCustom accepts only
      // a CustomTypeField.
      writer.writeCustom(RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField, productsJson)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("productsJson", "productsJson", null, true,
              CustomScalar.JSON, null)
      )

      operator fun invoke(reader: ResponseReader): Products {
        // __typename is declared non-optional, so a missing value fails here with a
        // NullPointerException instead of producing a Products.
        val __typename = reader.readString(RESPONSE_FIELDS.get(0))!!
        // productsJson is a JSON custom scalar read as Any?, so its shape depends on the adapter
        // registered for CustomScalar.JSON and may be null.
        val productsJson = reader.readCustomType<Any>(RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField)
        return Products(
                __typename = __typename,
                productsJson = productsJson
        )
      }
    }
  }

  data class Pricing(
          val __typename: String,
          val products: Products
  ) {
    @Suppress("LocalVariableName")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS.get(0), __typename)
      writer.writeObject(RESPONSE_FIELDS.get(1), products.marshaller())
    }

    companion object {
      /**
       * Each products argument is given as a Variable reference by name, so its value comes from
       * this query's variables instead of a fixed literal.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forObject("products", "products", mapOf<String, Any>(
              "mortechSearchParams" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "mortechSearchParams"
              ),
              "supremeSearchParams" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "supremeSearchParams"
              )
              ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Pricing {
        val __typename = reader.readString(RESPONSE_FIELDS.get(0))!!
        // products is declared non-optional, so a null nested object throws here.
        val products = reader.readObject<Products>(RESPONSE_FIELDS.get(1)) { reader1 ->
          Products.invoke(reader1)}!!
        return Pricing(
                __typename = __typename,
                products = products
        )
      }
    }
  }

  data class Data(
          val pricing: Pricing?
  ) : Operation.Data {
    @Suppress("LocalVariableName")
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS.get(0), pricing?.marshaller())
    }

    companion object {
      /**
       * pricing is declared optional, so a null pricing yields Data(pricing = null) and nothing
       * throws.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
              ResponseField.forObject("pricing", "pricing", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val pricing = reader.readObject<Pricing>(RESPONSE_FIELDS.get(0)) { reader1 ->
          Pricing.invoke(reader1)}
        return Data(
                pricing = pricing
        )
      }
    }
  }

  /**
   * This property is not a constructor parameter, so it stays out of equals, hashCode and copy; it
   * reads the current Input fields each time it is called.
   */
  @Transient
  private val variables: Operation.Variables =
          object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // An input that is defined but holds null is still added with a null value, while an absent
      // input leaves no key at all.
      if (mortechSearchParams.defined) {
        result["mortechSearchParams"] = mortechSearchParams.value
      }
      if (supremeSearchParams.defined) {
        result["supremeSearchParams"] = supremeSearchParams.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (mortechSearchParams.defined) {
        // A defined null input writes a null object, because the safe call yields no marshaller.
        writer.writeObject("mortechSearchParams", mortechSearchParams.value?.marshaller())
      }
      if (supremeSearchParams.defined) {
        writer.writeObject("supremeSearchParams", supremeSearchParams.value?.marshaller())
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is used both as the parsed type and as the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * Passes both flags and the scalar adapters to OperationRequestBodyComposer, which builds the
   * body from this operation's variables, name, id and document.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  companion object {
    const val OPERATION_ID: String =
        "570ba29cb541b7d41fdef082c63b67e8c629ca94913e3ad6ae29ac18f5da6bf3"

    // ${'$'} puts a literal dollar sign into the raw string, trimMargin removes the leading bars,
    // and minify then compacts the result.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query productSearch(${'$'}mortechSearchParams: PricingMortechProductSearchParams, ${'$'}supremeSearchParams: PricingSupremeProductSearchParams) {
        |  pricing {
        |    __typename
        |    products(mortechSearchParams: ${'$'}mortechSearchParams, supremeSearchParams: ${'$'}supremeSearchParams) {
        |      __typename
        |      productsJson
        |    }
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      // This must match the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "productSearch"
    }
  }
}

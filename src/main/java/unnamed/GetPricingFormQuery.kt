/*
 * Defines a GraphQL query that fetches the JSON definition of a pricing form, scoped by optional
 * organisation, loan and loan-application IDs. The three inputs reach the request in two ways: as
 * a map from valueMap and as IDs written by VariablesMarshaller. Each path includes only inputs
 * that are defined. A response is read top-down: Data reads pricing, Pricing reads form, and Form
 * reads the JSON definition. Each level reads with its companion invoke and writes with its
 * marshaller, and both index the same RESPONSE_FIELDS array.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.io.IOException
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Every argument defaults to Input.absent(), which leaves that variable out of the request
 * entirely. An input that is defined but holds null is still sent, as an explicit null.
 */
data class GetPricingFormQuery(
  val orgGuid: Input<String?> = Input.absent(),
  val loanGuid: Input<String?> = Input.absent(),
  val loanAppGuid: Input<String?> = Input.absent()
) : Query<GetPricingFormQuery.Data, GetPricingFormQuery.Data, Operation.Variables>, OperationDefaults<GetPricingFormQuery.Data, GetPricingFormQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For example, GetPricingFormQuery(orgGuid = Input.fromNullable("o1")) produces a map holding
    // only "orgGuid" to "o1". The other two keys are missing, not null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (orgGuid.defined) {
        put("orgGuid", orgGuid.value)
      }
      if (loanGuid.defined) {
        put("loanGuid", loanGuid.value)
      }
      if (loanAppGuid.defined) {
        put("loanAppGuid", loanAppGuid.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@GetPricingFormQuery)
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the parsed type and the wrapped type, so the data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Writes the defined operation variables to the given [InputFieldWriter].
   */
  private class VariablesMarshaller(private val parent: GetPricingFormQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter): Unit {
      if (parent.orgGuid.defined) {
        writer.writeCustom(
            "orgGuid",
             CustomScalar.ID,
            parent.orgGuid.value
        )
      }
      if (parent.loanGuid.defined) {
        writer.writeCustom(
            "loanGuid",
             CustomScalar.ID,
            parent.loanGuid.value
        )
      }
      if (parent.loanAppGuid.defined) {
        writer.writeCustom(
            "loanAppGuid",
             CustomScalar.ID,
            parent.loanAppGuid.value
        )
      }
    }
  }

  /**
   * Root level object of the response.
   */
  data class Data(
    val pricing: Pricing?
  ) : Operation.Data {

    /**
     * When pricing is null, writeObject receives a null marshaller, so a null pricing object is
     * written.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], pricing?.marshaller())
    }

    companion object {
      /**
       * The pricing argument orgGuid is bound to the query variable of the same name. The field is
       * marked nullable (true), so a missing pricing is allowed.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "pricing", "pricing",
          mapOf("orgGuid" to mapOf(
            "kind" to "Variable",
            "variableName" to "orgGuid")),
          true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
            // readObject yields null when the response has no pricing object, leaving Data.pricing
            // null instead of failing.
            Data(pricing = readObject<Pricing>(RESPONSE_FIELDS[0]) { reader ->
                Pricing(reader)
            }
            )
      }
    }
  }

  data class Pricing(
    val __typename: String,
    val form: Form
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], form.marshaller())
    }

    companion object {
      /**
       * The index order must match invoke and marshaller: 0 is __typename and 1 is form. The form
       * field takes both loanGuid and loanAppGuid as variable arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject(
          "form", "form",
          mapOf(
            "loanGuid" to mapOf(
              "kind" to "Variable",
              "variableName" to "loanGuid"),
            "loanAppGuid" to mapOf(
              "kind" to "Variable",
              "variableName" to "loanAppGuid")),
          false, null)
      )

      /**
       * Both fields are declared non-null, so the !! operators throw NullPointerException if the
       * response carries null for either of them.
       */
      operator fun invoke(reader: ResponseReader): Pricing = reader.run {
            Pricing(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                form = readObject<Form>(RESPONSE_FIELDS[1]) { reader ->
                    Form(reader)
                }!!
            )
      }
    }
  }

  data class Form(
    val __typename: String,
    val definition: Any
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because entry 1 is built with forCustomType. The definition is written back
      // through the JSON custom scalar.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, definition)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType(
          "definition", "definition", null, false, CustomScalar.JSON, null)
      )

      /**
       * definition is typed Any, so its runtime type is whatever the JSON scalar handling returns;
       * callers must check it before use.
       */
      operator fun invoke(reader: ResponseReader): Form = reader.run {
            Form(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                definition = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            )
      }
    }
  }

  companion object {
    /**
     * operationId() returns this value.
     */
    const val OPERATION_ID: String =
        "621d7a0a02039cf046ce5e4e53509ca15fead9aecd1c9ff15eb0b01de9e1e8f9"

    /**
     * Each ${"$"} produces a literal dollar sign, so Kotlin does not treat the variable names as
     * string templates. The document is minified once, when the companion object is initialised.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query getPricingForm(${"$"}orgGuid: ID, ${"$"}loanGuid: ID, ${"$"}loanAppGuid: ID) {\n" +
        "  pricing(orgGuid: ${"$"}orgGuid) {\n" +
        "    __typename\n" +
        "    form(loanGuid: ${"$"}loanGuid, loanAppGuid: ${"$"}loanAppGuid) {\n" +
        "      __typename\n" +
        "      definition\n" +
        "    }\n" +
        "  }\n" +
        "}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getPricingForm"
    }
  }
}

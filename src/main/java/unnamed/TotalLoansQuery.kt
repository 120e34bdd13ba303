/*
 * Defines the GraphQL query "totalLoans" for the Apollo client, which asks the server for the
 * filtered total of loans and takes four optional inputs. A caller builds the class with Input
 * values. variables() exposes those inputs as a map and as a marshaller, and both include only the
 * inputs that are defined. composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer. A response goes through responseFieldMapper into Data, which reads
 * the nullable loans object into Loans. Each marshaller writes its fields back using the same
 * RESPONSE_FIELDS entries that its reader uses.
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
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.FilterLoanType
import apollo.OperationDefaults

/**
 * Every parameter defaults to Input.absent(), so an omitted argument is left out of the variables
 * entirely. An input that is defined with a null value is still written, as an explicit null.
 */
data class TotalLoansQuery(
  public val servicerProfileID: Input<String> = Input.absent(),
  public val filters: Input<FilterLoanType> = Input.absent(),
  public val search: Input<String> = Input.absent(),
  public val searchFields: Input<List<String>> = Input.absent()
) : Query<TotalLoansQuery.Data, TotalLoansQuery.Data, Operation.Variables>, OperationDefaults<TotalLoansQuery.Data, TotalLoansQuery.Data, Operation.Variables> {
  override fun operationId(): String =
      "257e66caa921cc117f6f6cc6240fda25e6088c3431f83e1cacde548c1f3e5100"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Delegates to Data's companion invoke, which walks the reader field by field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Data serves as both the raw and the wrapped data type in the type parameters, so no conversion
   * is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Holds the selected loans object, which is its type name and the count.
   */
  public data class Loans(
    public val __typename: String,
    public val filteredTotal: Int
  ) {
    // Writes each value under the RESPONSE_FIELDS entry at the same index that invoke reads it
    // from, so the written output matches what the reader expects.
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], filteredTotal)
    }

    public companion object {
      /**
       * Both fields are declared non-optional, which is the fourth argument set to false.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null)
      )

      operator public fun invoke(reader: ResponseReader): Loans {
        // The !! turns a missing or null value into a NullPointerException instead of letting a
        // Loans be built with a nullable field.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val filteredTotal = reader.readInt(RESPONSE_FIELDS[1])!!
        return Loans(
          __typename = __typename, filteredTotal = filteredTotal)
      }
    }
  }

  /**
   * The loans field is declared optional with true in RESPONSE_FIELDS, so it may be null.
   */
  public data class Data(
    public val loans: Loans?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], loans?.marshaller())
    }

    public companion object {
      /**
       * Each snake_case server argument refers to a query variable by its camelCase name, matching
       * the argument list in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("loans", "loans", mapOf<String, Any?>(
            "servicer_profile_id" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "servicerProfileID"
        )
            , 
            "filters" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "filters"
        )
            , 
            "search" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "search"
        )
            , 
            "search_fields" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "searchFields"
        )
            ), true, null)
      )

      operator public fun invoke(reader: ResponseReader): Data {
        // The lambda parses the nested object with Loans.invoke, and a null loans field yields
        // null here.
        val loans = reader.readObject<Loans>(RESPONSE_FIELDS[0]) {
          Loans.invoke(it)
        }
        return Data(
          loans = loans)
      }
    }
  }

  // Only variables whose input is defined are put into the map and written out.
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, reading the current Input values of the enclosing query.
    public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@TotalLoansQuery.servicerProfileID.defined) {
        this["servicerProfileID"] = this@TotalLoansQuery.servicerProfileID.value
      }
      if (this@TotalLoansQuery.filters.defined) {
        this["filters"] = this@TotalLoansQuery.filters.value
      }
      if (this@TotalLoansQuery.search.defined) {
        this["search"] = this@TotalLoansQuery.search.value
      }
      if (this@TotalLoansQuery.searchFields.defined) {
        this["searchFields"] = this@TotalLoansQuery.searchFields.value
      }
    }

    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      if (this@TotalLoansQuery.servicerProfileID.defined) {
        // The ID is written through the CustomScalar.ID type so that the adapter registered for
        // that scalar formats it, while search goes out as a plain string.
        writer.writeCustom("servicerProfileID", CustomScalar.ID, 
          this@TotalLoansQuery.servicerProfileID.value)
      }
      if (this@TotalLoansQuery.filters.defined) {
        // filters is serialized by its own marshaller, and a defined null passes null.
        writer.writeObject("filters", this@TotalLoansQuery.filters.value?.marshaller())
      }
      if (this@TotalLoansQuery.search.defined) {
        writer.writeString("search", this@TotalLoansQuery.search.value)
      }
      if (this@TotalLoansQuery.searchFields.defined) {
        // The list is written item by item as strings. A defined but null list passes null to
        // writeList.
        writer.writeList("searchFields", this@TotalLoansQuery.searchFields.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach{ listItem ->
              listItemWriter.writeString(listItem)
            }
          }
        })
      }
    }
  }

  public companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name inside QUERY_DOCUMENT.
      override fun name(): String = "totalLoans"
    }

    /**
     * Each dollar sign is escaped so that Kotlin does not treat the GraphQL variables as string
     * templates, and minify compacts the whitespace before the text is sent.
     */
    private val QUERY_DOCUMENT: String =  QueryDocumentMinifier.minify("query totalLoans(\$servicerProfileID: ID, \$filters: FilterLoanType, \$search: String, \$searchFields: [String!]) {\n  loans(servicer_profile_id: \$servicerProfileID, filters: \$filters, search: \$search, search_fields: \$searchFields) {\n    __typename\n    filteredTotal\n  }\n}")

  }
}

/*
 * Defines the ausStateForRequest GraphQL query, which sends one requestGuid and receives the state
 * and error strings of the matching ausRequestQuery object. The query gives the library its
 * minified document, name, id and variables, and SearchvariablesMarshaller writes requestGuid as
 * an ID. SearchdataMapper passes the response reader to Data.fromResponse, which hands the nested
 * object to AusRequestQuery.fromResponse. The marshallers write the same FIELDS back in the same
 * order.
 */
package unnamed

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
import app.hermes.types.JobStatus
import apollo.OperationDefaults

class AusStateForRequestQuery(
  val requestGuid: String
) : Query<AusStateForRequestQuery.Data, AusStateForRequestQuery.Data, Operation.Variables>, OperationDefaults<AusStateForRequestQuery.Data, AusStateForRequestQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization. valueMap and the marshaller read requestGuid from the
   * enclosing query, and valueMap gives a single entry under the variable's name.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    override fun marshaller() = SearchvariablesMarshaller(this@AusStateForRequestQuery)
    override fun valueMap(): Map<String,Any?> {
      val result = mutableMapOf<String, Any>()
      result["requestGuid"] = requestGuid
      return result
    }
  }

  override fun responseFieldMapper() = SearchdataMapper()
  override fun queryDocument() = QUERY_DOCUMENT
  /**
   * OperationRequestBodyComposer takes the document, name, id and variables from the overrides
   * here, and both flags pass through unchanged.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
  OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables() = variables
  override fun wrapData(data: Data?) = data
  override fun name() = OPERATION_NAME
  override fun operationId(): String = "448a5f9456ca29b557d18b52931735ceea7f9aa0320aa0a86f5b12b29e6a5a01"

  /**
   * Equality uses requestGuid alone, as hashCode does, so two queries for the same guid count as
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AusStateForRequestQuery) return false

    if (requestGuid != other.requestGuid) return false

    return true
  }

  override fun hashCode() =  requestGuid.hashCode()

  override fun toString() = "AusStateForRequestQuery(requestGuid=$requestGuid)"


  class SearchdataMapper : ResponseFieldMapper<AusStateForRequestQuery.Data> {
    override fun map(responseReader: ResponseReader): AusStateForRequestQuery.Data {
      return AusStateForRequestQuery.Data.fromResponse(responseReader)
    }
  }

  /**
   * The field named requestGuid holds the whole query, and its requestGuid property is what gets
   * written, tagged CustomScalar.ID to match the document's ID! variable.
   */
  class SearchvariablesMarshaller(
    private val requestGuid: AusStateForRequestQuery
  ) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("requestGuid", CustomScalar.ID, requestGuid.requestGuid)
    }
  }


  class Data(
    val ausRequestQuery: AusRequestQuery?
  ) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], ausRequestQuery?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ausRequestQuery != other.ausRequestQuery) return false

      return true
    }

    override fun hashCode() =  ausRequestQuery.hashCode()

    override fun toString() = "Data(ausRequestQuery=$ausRequestQuery)"

    companion object {
      // The guid argument is bound to the requestGuid variable
      private val FIELDS = arrayOf<ResponseField>(
        ResponseField.forObject("ausRequestQuery", "ausRequestQuery", mapOf<String, Any> (
                "guid" to mapOf (
                        "kind" to "Variable",
                        "variableName" to "requestGuid"
                )
        ), true, null)
      )

      /**
       * readObject's result may be null, and Data's nullable parameter accepts that.
       */
      fun fromResponse(reader: ResponseReader): Data {
        return Data(
          reader.readObject(FIELDS[0]) { AusRequestQuery.fromResponse(it) })
      }
    }
  }

  class AusRequestQuery(
    val typename: String,
    val state: JobStatus?,
    val errors: List<String>?
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], typename)
      // JobStatus goes out as its raw string, the form fromResponse parses back with
      // JobStatus.fromRawValue.
      writer.writeString(FIELDS[1], state?.rawValue)
      // Each error string is written as its own list item, and a null list writes no items.
      writer.writeList(FIELDS[2], errors) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AusRequestQuery) return false

      if (typename != other.typename) return false
      if (state != other.state) return false
      if (errors != other.errors) return false

      return true
    }

    /**
     * Combines the fields with a factor of 31, and a null field adds 0: with state and errors both
     * null the result is 31 * (31 * h) = 961 * h, where h is typename's hash.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (state?.hashCode() ?: 0)
      result = 31 * result + (errors?.hashCode() ?: 0)
      return result
    }

    override fun toString() = "AusRequestQuery(__typename=$typename, state=$state, errors=$errors)"

    companion object {
      /**
       * marshaller and fromResponse use these by index: 0 is __typename, 1 is state and 2 is
       * errors. Only __typename is declared non-null.
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("state", "state", null, true, null),
        ResponseField.forList("errors", "errors", null, true, null)
      )

      /**
       * The !! on __typename throws if the reader returns null, and so does a null item inside a
       * present errors list. A missing state simply stays null.
       */
      fun fromResponse(reader: ResponseReader) = AusRequestQuery(
        reader.readString(FIELDS[0])!!,
        reader.readString(FIELDS[1])?.let { JobStatus.fromRawValue(it) },
        reader.readList(FIELDS[2]) { it.readString() }?.map { it!! }
      )
    }
  }

  companion object {
    /**
     * ${'$'} yields a literal dollar sign in the raw string, trimMargin cuts each line up to its
     * bar, and the minifier compacts the text once.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query ausStateForRequest(${'$'}requestGuid: ID!) {
        |  ausRequestQuery(guid: ${'$'}requestGuid) {
        |    __typename
        |    state
        |    errors
        |  }
        |}
      """.trimMargin()
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "ausStateForRequest"
    }
  }
}

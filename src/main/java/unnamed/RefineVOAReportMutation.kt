/*
 * Sends the refineVOAReport mutation with an order guid and a list of selected account strings,
 * then parses whether the resubmit request succeeded. The variables object writes order_guid
 * through the custom ID scalar, and it writes selected_accounts as a list. Parsing goes from
 * Data.invoke to the nullable voa_resubmit_request object, which reads __typename and a nullable
 * success flag. The marshallers write the same two levels back out.
 */
package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Mutation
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

public data class RefineVOAReportMutation(
  public val order_guid: String,
  public val selected_accounts: List<String>
) : Mutation<RefineVOAReportMutation.Data, RefineVOAReportMutation.Data, Operation.Variables>, OperationDefaults<RefineVOAReportMutation.Data, RefineVOAReportMutation.Data, Operation.Variables> {
  /**
   * Left out of Java serialization and rebuilt from the constructor values. Both keys must match
   * $order_guid and $selected_accounts in QUERY_DOCUMENT.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("order_guid",CustomScalar.ID, order_guid)
      // Writes the items in list order. An empty list still writes an empty array, which satisfies
      // the non-null [String!]! type.
      writer.writeList("selected_accounts") { listItemWriter ->
          selected_accounts.forEach {
          value -> listItemWriter.writeString(value)
          }
        }
    }

    // A fresh map on each call, carrying the list under its variable name as the list was passed
    // in.
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["order_guid"] = order_guid
      result["selected_accounts"] = selected_accounts
      return result
    }
  }

  // Response field mapper
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  // Operation document
  public override fun queryDocument(): String = QUERY_DOCUMENT

  // Request body
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  // Variables
  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  // Operation id
  public override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped type, so it passes through untouched, null
   * included.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Result object of the mutation. success stays null when the server returns no value for it.
   */
  public data class Voa_resubmit_request(
    public val __typename: String,
    public val success: Boolean?
  ) {
    @Suppress("UNCHECKED_CAST")
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // A null success is written as a JSON null, so null is kept distinct from false.
      writer.writeBoolean(FIELDS[1], success)
    }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, true, null)
      )

      @Suppress("NAME_SHADOWING")
      public operator fun invoke(reader: ResponseReader): Voa_resubmit_request {
        // __typename is non-optional, and a missing value throws NullPointerException. It is read
        // before success.
        val typename = reader.readString(FIELDS[0])!!
        val success = reader.readBoolean(FIELDS[1])
        return Voa_resubmit_request(typename, success)
      }
    }
  }

  public data class Data(
    public val voa_resubmit_request: Voa_resubmit_request?
  ) : Operation.Data {
    @Suppress("UNCHECKED_CAST")
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], voa_resubmit_request?.marshaller())
    }

    public companion object {
      /**
       * Maps both field arguments to the operation variables of the same names. The true flag lets
       * the whole result object be null.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("voa_resubmit_request", "voa_resubmit_request", mapOf<String,
            Any?>("order_guid" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
            "order_guid"), "selected_accounts" to mapOf<String, Any?>("kind" to "Variable",
            "variableName" to "selected_accounts")), true, null)
      )

      @Suppress("NAME_SHADOWING")
      public operator fun invoke(reader: ResponseReader): Data {
        // A null voa_resubmit_request skips the lambda and leaves Data holding null.
        val voaResubmitRequest = reader.readObject(FIELDS[0]) { reader ->
          Voa_resubmit_request.invoke(reader)
        }

        return Data(voaResubmitRequest)
      }
    }
  }

  public companion object {
    /**
     * Returned by operationId(). When persisted queries are on, the request composer can send it
     * in place of the document.
     */
    private final val OPERATION_ID: String =
        "cc147b63df8b208d01681862bece84c65020bfd9cecfdac7776a08ce4edb561b"

    /**
     * trimMargin removes the "|" margins, and ${'$'} produces the $ of each variable. minify then
     * compacts the text that queryDocument() returns.
     */
    private final val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation refineVOAReport(${'$'}order_guid: ID!, ${'$'}selected_accounts: [String!]!) {
          |  voa_resubmit_request(order_guid: ${'$'}order_guid, selected_accounts: ${'$'}selected_accounts) {
          |    __typename
          |    success
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Must stay equal to the name in the mutation document, which is refineVOAReport.
     */
    private final val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "refineVOAReport"
    }
  }
}

/*
 * Describes a GraphQL mutation that approves a VOA report for one order, identified by order_guid,
 * and returns whether the server reported success. The single required variable is written as an
 * ID to the request and put as-is into the value map. Parsing goes through responseFieldMapper
 * into Data.invoke, which reads the optional voa_approve_report object and hands its reader to
 * Voa_approve_report.invoke. The result can be absent at two levels: the whole object may be null,
 * or just its success flag.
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
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

data class SubmitVOAReportMutation(
  val order_guid: String) : Mutation<SubmitVOAReportMutation.Data, SubmitVOAReportMutation.Data, Operation.Variables>, OperationDefaults<SubmitVOAReportMutation.Data, SubmitVOAReportMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("order_guid", CustomScalar.ID, order_guid)
    }

    override fun valueMap(): Map<String, Any?> {
      val result: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
      result["order_guid"] = order_guid
      return result
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      return Data.invoke(responseReader)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Fixed identifier for this operation, which the composer can send in place of the query text
   * when autoPersistQueries is set.
   */
  override fun operationId(): String = "6e47725029f5bc5a42fef3f90c4909533c99c20abe57e360037e80f3725e686d"

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the response type and the wrapped type, so parsed data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Voa_approve_report(
    val __typename: String,
    val success: Boolean?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(FIELDS[0], __typename)
      // A null success is passed to writeBoolean as it is, matching the nullable definition for it
      // in FIELDS.
      writer.writeBoolean(FIELDS[1], success)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Voa_approve_report = reader.run {
        // __typename must be present or the !! throws; success is read without !!, so a null value
        // stays null.
        val __typename = readString(FIELDS[0])!!
        val success = readBoolean(FIELDS[1])
        Voa_approve_report(__typename, success)
      }
    }
  }

  data class Data(val voa_approve_report: Voa_approve_report?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(FIELDS[0], voa_approve_report?.marshaller())
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("voa_approve_report", "voa_approve_report", mapOf(
              "order_guid" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "order_guid"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // When the server returns null for the object, the lambda is skipped and Data holds null.
        val voa_approve_report = readObject<Voa_approve_report>(FIELDS[0]) { reader ->
          Voa_approve_report(reader)
        }
        Data(voa_approve_report)
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "submitVOAReport"
    }

    /**
     * The escaped dollar signs keep $order_guid as GraphQL variable syntax; minification runs
     * once, when the companion object is initialized.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation submitVOAReport(\$order_guid: ID!) {\n  voa_approve_report(order_guid: \$order_guid) {\n    __typename\n    success\n  }\n}")
  }
}

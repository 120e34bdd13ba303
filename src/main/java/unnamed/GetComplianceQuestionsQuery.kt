/*
 * Describes a GraphQL query that fetches ob_compliance_questions, a single nullable string,
 * optionally filtered by an integer business channel. The query hands the runtime its id, minified
 * document, name and variables. OperationRequestBodyComposer builds the request body, and the
 * response mapper builds Data through Data.invoke, which reads that one field.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import apollo.OperationDefaults

data class GetComplianceQuestionsQuery(
  val businessChannel: Input<Int?> = Input.Companion.absent()
) : Query<GetComplianceQuestionsQuery.Data, GetComplianceQuestionsQuery.Data,
    Operation.Variables>, OperationDefaults<GetComplianceQuestionsQuery.Data, GetComplianceQuestionsQuery.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // An absent businessChannel gives an empty map. Input.fromNullable(3) gives
    // {businessChannel=3}, and Input.fromNullable(null) gives {businessChannel=null}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (businessChannel.defined) {
        result["businessChannel"] = businessChannel.value
      }
      return result
    }

    // Repeats the defined check from valueMap so the written variables match the map, and writes
    // the value as a plain Int.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@GetComplianceQuestionsQuery.businessChannel.defined) {
        writer.writeInt("businessChannel", this@GetComplianceQuestionsQuery.businessChannel.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Each call creates a mapper lambda that delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val ob_compliance_questions: kotlin.String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(fields[0], ob_compliance_questions)
    }

    companion object {
      /**
       * The schema argument business_channel is bound to the query variable businessChannel, and
       * the field is nullable (true).
       */
      private val fields: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("ob_compliance_questions", "ob_compliance_questions", mapOf("business_channel" to mapOf("kind" to "Variable", "variableName" to "businessChannel")), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        // No !! is applied here, so a null or missing field gives a Data whose value is null
        // rather than an error.
        val ob_compliance_questions=  reader.readString(fields[0])
        return Data(
          ob_compliance_questions = ob_compliance_questions
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "518c1412864946f58adb22495bcbbcc0ba17c7beb5ea266b1dd734a11fb11e84"

    /**
     * The \$ escape keeps Kotlin from interpolating the variable name into the string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getComplianceQuestions(\$businessChannel: Int) {\n  ob_compliance_questions(business_channel: \$businessChannel)\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getComplianceQuestions"
    }
  }
}

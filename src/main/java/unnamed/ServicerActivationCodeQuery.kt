/*
 * Models the servicerActivationCode query as an Apollo Query. The optional sacCode input becomes
 * the request variables, composeRequestBody builds the request, and every parse overload ends in
 * SimpleOperationResponseParser. Parsing descends from Data to PublicResult to
 * ServicerActivationCode, and each level reads its own fields array by index. Each level's
 * marshaller writes the same fields back at the same indices.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Looks up the activation code of a servicer by its short activation code (SAC, from a deep link);
 * asked before sign-in, so it reads the public part of the schema.
 */
data class ServicerActivationCodeQuery(
  val sacCode: Input<String> = Input.absent()
) : Query<ServicerActivationCodeQuery.Data, ServicerActivationCodeQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For example, Input.absent() gives an empty map, a defined value "X1" gives {sacCode=X1}, and
    // a defined null gives {sacCode=null}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (sacCode.defined) {
        result["sacCode"] = sacCode.value
      }
      return result
    }

    // sacCode is written only when defined. The document declares $sacCode as a nullable String,
    // so leaving it out is valid GraphQL.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@ServicerActivationCodeQuery.sacCode.defined) {
        writer.writeString("sacCode", this@ServicerActivationCodeQuery.sacCode.value)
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

  /**
   * In this short form the full document is always sent and persisted-query mode is off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT for scalar conversion.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * All parse overloads end here, where SimpleOperationResponseParser reads the JSON and builds
   * Data through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer, so the BufferedSource path does all the work.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * Builds Data from the root reader, and Data in turn reads publicResult and its nested object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

  override fun wrapData(data: Data?): Data? = data

  data class ServicerActivationCode(
    val __typename: String = "ServicerActivationCode",
    val code: String?
  ) {
    /**
     * Writes the fields at the same indices that invoke reads, so the array order and these
     * indices have to stay in step.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeString(fields[1], code)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("code", "code", null, true, null)
      )

      /**
       * __typename is declared non-optional, so !! throws NullPointerException if the reader
       * returns null. code is optional and may stay null.
       */
      operator fun invoke(reader: ResponseReader): ServicerActivationCode = ServicerActivationCode(
        __typename = reader.readString(fields[0])!!,
        code = reader.readString(fields[1])
      )
    }
  }

  data class PublicResult(
    val __typename: String = "PublicResult",
    val servicerActivationCode: ServicerActivationCode?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // A null servicerActivationCode passes a null marshaller, so the field is written as null.
      writer.writeObject(fields[1], servicerActivationCode?.marshaller())
    }

    companion object {
      /**
       * The sac argument is stored as a reference to the variable sacCode, mirroring
       * servicerActivationCode(sac: $sacCode) in QUERY_DOCUMENT, so Apollo resolves it from the
       * request variables.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("servicerActivationCode", "servicerActivationCode",
          mapOf("sac" to mapOf("kind" to "Variable", "variableName" to "sacCode")), true, null)
      )

      /**
       * readObject hands the lambda a reader scoped to the nested object. A null object in the
       * response leaves servicerActivationCode null.
       */
      operator fun invoke(reader: ResponseReader): PublicResult = PublicResult(
        __typename = reader.readString(fields[0])!!,
        servicerActivationCode = reader.readObject<ServicerActivationCode>(fields[1]) { ServicerActivationCode(it) }
      )
    }
  }

  data class Data(
    val publicResult: PublicResult?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(fields[0], publicResult?.marshaller())
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("publicResult", "publicResult", null, true, null)
      )

      /**
       * publicResult is optional, so a null in the response yields Data(publicResult = null)
       * rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        publicResult = reader.readObject<PublicResult>(fields[0]) { PublicResult(it) }
      )
    }
  }

  companion object {
    /**
     * Here the plain operation name serves as the id, not a hash of the document.
     */
    const val OPERATION_ID: String = "servicerActivationCode"

    /**
     * \$ keeps the dollar signs literal in this ordinary string, and minify compacts away the \n
     * layout.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query servicerActivationCode(\$sacCode: String) {\n  publicResult {\n    __typename\n    servicerActivationCode(sac: \$sacCode) {\n      __typename\n      code\n    }\n  }\n}"
    )

    /**
     * Returns the same name that the document declares, servicerActivationCode.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "servicerActivationCode"
    }
  }
}

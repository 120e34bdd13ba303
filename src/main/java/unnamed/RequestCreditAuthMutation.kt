/*
 * Defines an Apollo GraphQL mutation that calls requestCreditAuthorization and reads back whether
 * it succeeded. The constructor values become the operation variables. The variables marshaller
 * writes them into the body that composeRequestBody builds, and valueMap exposes the same values
 * as a map. On a reply, responseFieldMapper passes the reader to Data, which reads the nullable
 * payload object and hands its two fields to RequestCreditAuthorization. Each response class
 * writes through the same RESPONSE_FIELDS descriptors it reads with, so both directions depend on
 * the order of entries in those arrays.
 */
package unnamed

import com.apollographql.apollo.api.Input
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
import app.hermes.types.BorrowerRole2
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * loanGuid and loanAppGuid are Input wrappers because the document declares them as nullable ID;
 * creditBorrowerType and description are plain values, matching the required list and String!
 * variables.
 */
class RequestCreditAuthMutation(
  val loanGuid: Input<String>,
  val loanAppGuid: Input<String>,
  val creditBorrowerType: List<BorrowerRole2>,
  val description: String
) : Mutation<RequestCreditAuthMutation.Data, RequestCreditAuthMutation.Data, Operation.Variables>, OperationDefaults<RequestCreditAuthMutation.Data, RequestCreditAuthMutation.Data, Operation.Variables> {
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Delegates to Apollo's composer, which builds the JSON body from name(), variables() and,
   * depending on the two flags, the query document and the persisted-query id from operationId.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Built once per instance and reads the constructor values; the annotation marks its backing
   * field transient for JVM serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer: InputFieldWriter ->
      if (loanGuid.defined) {
        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
      }

      if (loanAppGuid.defined) {
        writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
      }

      // Always written, even when the list is empty, because the document declares the list as
      // non-null.
      writer.writeList("creditBorrowerType") { listItemWriter ->
        for (element in creditBorrowerType) {
          // Each enum is sent as its rawValue string rather than as the enum object.
          listItemWriter.writeString(element.rawValue)
        }
      }

      writer.writeString("description", description)
    }

    // Follows the marshaller's rule for the two Inputs, but stores the BorrowerRole2 list itself
    // rather than its raw strings.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (loanGuid.defined) {
        put("loanGuid", loanGuid.value)
      }

      if (loanAppGuid.defined) {
        put("loanAppGuid", loanAppGuid.value)
      }

      put("creditBorrowerType", creditBorrowerType)

      put("description", description)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Value equality over all four constructor values, so two mutations built from equal inputs
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is RequestCreditAuthMutation) return false
    if (loanGuid != other.loanGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false
    if (creditBorrowerType != other.creditBorrowerType) return false
    if (description != other.description) return false
    return true
  }

  override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = 31 * result + loanAppGuid.hashCode()
    result = 31 * result + creditBorrowerType.hashCode()
    result = 31 * result + description.hashCode()
    return result
  }

  override fun wrapData(`data`: Data?): Data? = data

  override fun toString(): String {
    return "RequestCreditAuthMutation(loanGuid=${loanGuid}, loanAppGuid=${loanAppGuid}, creditBorrowerType=${creditBorrowerType}, description=${description})"
  }

  class RequestCreditAuthorization(
    val __typename: String,
    val success: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null) return false
      if (other !is RequestCreditAuthorization) return false
      if (__typename != other.__typename) return false
      if (success != other.success) return false
      return true
    }

    /**
     * Folds success in as 1 or 0; with a __typename hash of 10, true gives 31*10+1 = 311 and false
     * gives 310.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result
      result += if (success) 1 else 0
      return result
    }

    override fun toString(): String =
        "RequestCreditAuthorization(__typename=${__typename}, success=${success})"

    companion object RequestCreditAuthorizationMapper {
      /**
       * Descriptor list
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, false, null)
      )

      /**
       * Reads a [RequestCreditAuthorization] from the response
       *
       * @param reader - [ResponseReader] over the response object's attributes
       *
       * @return [RequestCreditAuthorization] with all attributes deserialized from the response
       */
      operator fun invoke(reader: ResponseReader): RequestCreditAuthorization {
        // Both descriptors are non-optional, so a missing value fails here with a
        // NullPointerException instead of building a partly filled object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val success = reader.readBoolean(RESPONSE_FIELDS[1])!!

        return RequestCreditAuthorization(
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
    val requestCreditAuthorization: RequestCreditAuthorization?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0],
          requestCreditAuthorization?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null) return false
      if (other !is Data) return false
      if (requestCreditAuthorization != other.requestCreditAuthorization) return false
      return true
    }

    override fun hashCode(): Int = requestCreditAuthorization?.hashCode() ?: 0

    override fun toString(): String = "Data(requestCreditAuthorization=${requestCreditAuthorization})"

    /**
     * The argument map binds each field argument to a variable by name, and the borrowerTypes
     * argument reads the creditBorrowerType variable, as in the document; the descriptor is
     * optional, so the payload may be null.
     */
    companion object DataMapper {
      /**
       * Descriptor list
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("requestCreditAuthorization", "requestCreditAuthorization",
            mapOf<String, Any>("loanGuid" to mapOf<String, Any>("kind" to "Variable", "variableName" to "loanGuid"), "loanAppGuid" to mapOf<String, Any>("kind" to "Variable", "variableName" to "loanAppGuid"), "borrowerTypes" to mapOf<String, Any>("kind" to "Variable", "variableName" to "creditBorrowerType"), "description" to mapOf<String, Any>("kind" to "Variable", "variableName" to "description")), true,
            null)
      )

      /**
       * Reads a [Data] from the response
       *
       * @param reader - [ResponseReader] over the response object's attributes
       *
       * @return [Data] with all attributes deserialized from the response
       */
      operator fun invoke(reader: ResponseReader): Data {
        // readObject yields null when the field is null and otherwise runs the nested mapper over
        // the object's attributes.
        val requestCreditAuthorization =
            reader.readObject<RequestCreditAuthorization>(RESPONSE_FIELDS[0]) { reader ->
          RequestCreditAuthorization.invoke(reader)
        }

        return Data(
          requestCreditAuthorization
        )
      }
    }
  }

  /**
   * In QUERY_DOCUMENT, ${'$'} emits a literal dollar sign for the GraphQL variables, because a
   * bare $ would start a Kotlin template, and trimMargin strips the leading bars before minifying.
   */
  companion object {
    const val QUERY_VERSION: Int = 8

    /**
     * Operation id of this mutation
     */
    const val OPERATION_ID: String =
        "a31d18194e7daee723b5802cbfb255f83066eb770f94a8357dbeb1d2d33b472a"

    /**
     * The raw GraphQL document, minified and without comments
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation requestCreditAuth(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}creditBorrowerType: [CreditBorrowerTypeEnum!]!, ${'$'}description: String!) {
        |  requestCreditAuthorization(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, borrowerTypes: ${'$'}creditBorrowerType, description: ${'$'}description) {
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
      override fun name(): String = "requestCreditAuth"
    }
  }
}

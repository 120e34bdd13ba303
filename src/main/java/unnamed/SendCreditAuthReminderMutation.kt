/*
 * Builds the GraphQL mutation that asks the server to send a credit-authorization reminder for a
 * loan or loan application, and parses its reply. The two optional guid inputs go out through the
 * variables object. The same keys also appear in the variables map and in the field arguments, so
 * all three must stay in step. The reply is read by the nested Data companion's invoke into a
 * nullable result object that holds only its type name and a success flag. The request body itself
 * is assembled by Apollo's composer from the operation id, the minified document and the
 * variables.
 */
package unnamed

import com.apollographql.apollo.api.Input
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

/**
 * Both guids default to absent, so constructing this with no arguments produces a request that
 * carries no variables at all.
 */
data class SendCreditAuthReminderMutation(
  val loanGuid: Input<String?> = Input.absent(),
  val loanAppGuid: Input<String?> = Input.absent()
) : Mutation<SendCreditAuthReminderMutation.Data, SendCreditAuthReminderMutation.Data,
    Operation.Variables>, OperationDefaults<SendCreditAuthReminderMutation.Data, SendCreditAuthReminderMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        writer ->

      if (loanGuid.defined) {
        // Writing through CustomScalar.ID lets the configured scalar adapters encode the value as
        // the schema's ID type rather than a plain string.
        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
      }

      if (loanAppGuid.defined) {
        writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
      }
    }

    // Uses the same defined checks as the marshaller; for example, loanGuid defined as "a" with
    // loanAppGuid absent yields the map {loanGuid=a}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (loanGuid.defined) {
        put("loanGuid", loanGuid.value)
      }

      if (loanAppGuid.defined) {
        put("loanAppGuid", loanAppGuid.value)
      }
    }
  }

  override fun operationId(): String =
      "ed795952a89ce01d2b4f740cf4e59b068dd406667bbdd7474315a967d5c96aef"

  /**
   * Parsing starts at the root Data object, whose companion invoke reads the single top-level
   * field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      SendCreditAuthReminderMutation.Data.invoke(it) }

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so the parsed value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The flags pass through to Apollo's composer, which decides whether the operation id, the full
   * query document, or both go into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val sendCreditAuthorizationReminder: SendCreditAuthorizationReminder?
  ) : Operation.Data {
    // Writes the object back in response form, which is the reverse of the companion's invoke.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(responseField[0],
          sendCreditAuthorizationReminder?.marshaller())
    }

    data class SendCreditAuthorizationReminder(
      val __typename: String,
      val success: Boolean
    ) {
      /**
       * Fields are written by index into the companion's responseField array, so the order here
       * must match that array.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseField[0], __typename)
        writer.writeBoolean(responseField[1], success)
      }

      companion object {
        private val responseField =
            arrayOf<ResponseField>(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("success", "success", null, false, null)
            )

        /**
         * Both fields are declared non-null, so a missing value from the server makes the !! throw
         * a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): SendCreditAuthorizationReminder {
          return reader.run {
            SendCreditAuthorizationReminder(
                __typename = readString(responseField[0])!!,
                success = readBoolean(responseField[1])!!
            )
          }
        }
      }
    }

    companion object {
      /**
       * The true flag marks the field as nullable. The argument map ties each argument to the
       * operation variable of the same name so Apollo can resolve it, for example when building
       * cache keys.
       */
      private val responseField =
          arrayOf<ResponseField>(
          ResponseField.forObject("sendCreditAuthorizationReminder",
              "sendCreditAuthorizationReminder",
              mapOf("loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),
              "loanAppGuid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid")),
              true, null)
          )

      /**
       * readObject yields null when the server returns null for the field, giving
       * Data(sendCreditAuthorizationReminder = null).
       */
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          Data(sendCreditAuthorizationReminder =
              readObject<SendCreditAuthorizationReminder>(responseField[0]) { reader ->
              SendCreditAuthorizationReminder.invoke(reader)
              }
          )
        }
      }
    }
  }

  companion object {
    const val VERSION: Int = 8

    /**
     * ${'$'} emits a literal dollar sign inside the raw string, trimMargin strips the leading
     * bars, and the minifier collapses the whitespace before the text is sent.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation sendCreditAuthReminder(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) {
        |  sendCreditAuthorizationReminder(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) {
        |    __typename
        |    success
        |  }
        |}
      """.trimMargin())

    /**
     * Must match the operation name written in the document above.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "sendCreditAuthReminder"
    }
  }
}

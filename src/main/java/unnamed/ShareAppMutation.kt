/*
 * Describes a GraphQL mutation, shareApp, for the Apollo client. It holds four inputs, turns them
 * into request variables and parses the response's send_email object into Data and Send_email. The
 * client reads queryDocument, variables and name to build the request, and composeRequestBody
 * passes this instance to OperationRequestBodyComposer. On reply, responseFieldMapper calls
 * Data.parse, which calls Send_email.parse. The marshaller methods use the same field arrays to
 * write parsed data back out. The variables object is built once per instance and reads the
 * constructor values each time it is called.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.EmailType
import apollo.OperationDefaults

data class ShareAppMutation(
  public val emailType: EmailType,
  public val servicerGuid: Input<String>,
  public val partnerGuid: Input<String>,
  public val email: Input<String>
) : Mutation<ShareAppMutation.Data, ShareAppMutation.Data, Operation.Variables>, OperationDefaults<ShareAppMutation.Data, ShareAppMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional inputs are only sent when they were defined by the caller.
    public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        public override fun marshal(writer: InputFieldWriter) {
          // emailType is always written, as its rawValue string, because the document declares it
          // EmailType!. Each ID input goes through writeCustom with CustomScalar.ID, so the scalar
          // adapters registered for that type decide its format.
          writer.writeString("emailType", emailType.rawValue)
          if (servicerGuid.defined) {
            writer.writeCustom("servicerGuid", CustomScalar.ID, servicerGuid.value)
          }
          if (partnerGuid.defined) {
            writer.writeCustom("partnerGuid", CustomScalar.ID, partnerGuid.value)
          }
          if (email.defined) {
            writer.writeString("email", email.value)
          }
        }
    }

    public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          // The map holds the EmailType value itself, while marshal writes its rawValue. Undefined
          // optionals are left out entirely. A defined Input whose value is null still adds its
          // key with null. For example, if only email is defined, the keys are emailType and
          // email.
          put("emailType", emailType)
          if (servicerGuid.defined) {
            put("servicerGuid", servicerGuid.value)
          }
          if (partnerGuid.defined) {
            put("partnerGuid", partnerGuid.value)
          }
          if (email.defined) {
            put("email", email.value)
          }
    }
  }

  public override fun operationId(): String = "41a66b7167a8dbccb27c96e09b7f17296517851acf1083bb737e3fb7f2b6e543"

  public override fun queryDocument(): String = OPERATION_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type here, so it is returned unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data = Data.parse(responseReader)
  }

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun name(): OperationName = OPERATION_NAME

  public data class Data(
    public val send_email: Send_email?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        // send_email is nullable, so a missing object writes null for field 0.
        writer.writeObject(`$responseFields`[0], send_email?.marshaller())
      }
    }

    public companion object {
      /**
       * Each send_email argument is bound to a variable by name. The keys are the snake_case
       * argument names from the document, and the values name the camelCase variables. The true
       * marks send_email as nullable in the response.
       */
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField.forObject("send_email", "send_email",
          mapOf<String, Any>(
            "email_type" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "emailType"
            ),
          "servicer_guid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "servicerGuid"
            ),
          "partner_guid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "partnerGuid"
            ),
          "email" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "email"
            )
          ), true, null)
      )

      /**
       * readObject hands a nested reader to the lambda, and the lambda's parameter shadows the
       * outer reader.
       */
      public fun parse(reader: ResponseReader): Data = Data(
        reader.readObject<Send_email>(`$responseFields`[0]) { reader ->
          Send_email.parse(reader)
        }
      )
    }
  }

  public data class Send_email(
    public val __typename: String,
    public val error: String?,
    public val success: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(`$responseFields`[0], __typename)
        writer.writeString(`$responseFields`[1], error)
        writer.writeBoolean(`$responseFields`[2], success)
      }
    }

    public companion object {
      /**
       * marshal and parse both depend on this index order: 0 is __typename, 1 is error and 2 is
       * success. Reordering the array would shift all three.
       */
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("error", "error", null, true, null),
        ResponseField.forBoolean("success", "success", null, false, null)
      )

      public fun parse(reader: ResponseReader): Send_email {
        // __typename and success are declared non-nullable, so !! throws NullPointerException if
        // the reader returns null for either. error may be null.
        val __typename = reader.readString(`$responseFields`[0])!!
        val error = reader.readString(`$responseFields`[1])
        val success = reader.readBoolean(`$responseFields`[2])!!
        return Send_email(__typename, error, success)
      }
    }
  }

  public companion object {
    /**
     * ${'$'} inserts a literal dollar sign, because a bare $ starts a Kotlin string template. The
     * declared variable types must agree with what marshal writes.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation shareApp(${'$'}emailType: EmailType!, ${'$'}servicerGuid: ID, ${'$'}partnerGuid: ID, ${'$'}email: String) {
        |  send_email(email_type: ${'$'}emailType, servicer_guid: ${'$'}servicerGuid, partner_guid: ${'$'}partnerGuid, email: ${'$'}email) {
        |    __typename
        |    error
        |    success
        |  }
        |}
        """.trimMargin())

    /**
     * Returns shareApp, the same name used in the document.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "shareApp"
    }
  }
}

/*
 * Builds the GraphQL mutation that asks the server to send a borrower a link for fixing accounts
 * on a given order, with an optional message, and parses the reply. The required order guid is
 * always sent, while the message goes out only when its input is defined. The reply comes back
 * through the nested Data companion's invoke into a nullable object that holds only the type name
 * and a success flag. The variable names are repeated across the marshaller, the value map, the
 * field arguments and the document, so a rename must touch every one of them.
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
 * order_guid is a plain non-null String because the document declares it ID!, while message stays
 * an Input because the server-side String argument is optional.
 */
data class VoaBorrowerFixLinkMutation(
  val order_guid: String,
  val message: Input<String?>
) : Mutation<VoaBorrowerFixLinkMutation.Data, VoaBorrowerFixLinkMutation.Data,
    Operation.Variables>, OperationDefaults<VoaBorrowerFixLinkMutation.Data, VoaBorrowerFixLinkMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        writer ->

      writer.writeCustom("order_guid", CustomScalar.ID, order_guid)
      // An undefined message is omitted from the request rather than sent as null.
      if (message.defined) {
        // message goes through writeString rather than a custom scalar because the document types
        // it as a plain String.
        writer.writeString("message", message.value)
      }
    }

    // For example, order_guid "o1" with an absent message yields {order_guid=o1}; with message
    // defined as "hi" the result is {order_guid=o1, message=hi}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("order_guid", order_guid)
      if (message.defined) {
        put("message", message.value)
      }
    }
  }

  override fun operationId(): String =
      "f251d9a35c5485022086e1ca4cfbe614e46bbc619924b3981e5cab4b516953de"

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      VoaBorrowerFixLinkMutation.Data.invoke(it) }

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * Returned unchanged because the operation's data and wrapped types are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val voa_send_borrower_fix_accounts_link: Voa_send_borrower_fix_accounts_link?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(responseField[0],
          voa_send_borrower_fix_accounts_link?.marshaller())
    }

    data class Voa_send_borrower_fix_accounts_link(
      val __typename: String,
      val success: Boolean
    ) {
      /**
       * The indices refer to the companion's responseField array, 0 for __typename and 1 for
       * success.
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
         * Each !! turns a missing non-null field in the reply into a NullPointerException instead
         * of returning a partial object.
         */
        operator fun invoke(reader: ResponseReader): Voa_send_borrower_fix_accounts_link {
          return reader.run {
            Voa_send_borrower_fix_accounts_link(
                __typename = readString(responseField[0])!!,
                success = readBoolean(responseField[1])!!
            )
          }
        }
      }
    }

    companion object {
      /**
       * The result field is nullable (true), and both of its arguments refer to operation
       * variables by name rather than holding literal values.
       */
      private val responseField =
          arrayOf<ResponseField>(
          ResponseField.forObject("voa_send_borrower_fix_accounts_link",
              "voa_send_borrower_fix_accounts_link",
              mapOf("order_guid" to mapOf("kind" to "Variable", "variableName" to "order_guid"),
              "message" to mapOf("kind" to "Variable", "variableName" to "message")), true, null)
          )

      /**
       * A null result object from the server is kept as a null property rather than treated as an
       * error.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          Data(voa_send_borrower_fix_accounts_link =
              readObject<Voa_send_borrower_fix_accounts_link>(responseField[0]) { reader ->
              Voa_send_borrower_fix_accounts_link.invoke(reader)
              }
          )
        }
      }
    }
  }

  companion object {
    const val VERSION: Int = 8

    /**
     * The operation is named voaBorrowerFixLink, while the field it selects is
     * voa_send_borrower_fix_accounts_link. The ${'$'} sequences produce the literal dollar signs
     * that GraphQL variables need.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation voaBorrowerFixLink(${'$'}order_guid: ID!, ${'$'}message: String) {
        |  voa_send_borrower_fix_accounts_link(order_guid: ${'$'}order_guid, message: ${'$'}message) {
        |    __typename
        |    success
        |  }
        |}
      """.trimMargin())

    /**
     * Supplies the operation name used to identify this mutation, matching the name in the
     * document.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "voaBorrowerFixLink"
    }
  }
}

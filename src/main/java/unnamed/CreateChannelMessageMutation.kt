/*
 * Defines a GraphQL mutation for the Apollo client that posts a message to a channel. The three
 * constructor strings become the operation's variables, which VariablesMarshaller writes into the
 * request, and composeRequestBody passes the whole operation to OperationRequestBodyComposer. The
 * response is read back through DataMapper into nested Data, CreateChannelMessage and
 * ChannelMessage objects. Each has a companion invoke that reads fields through its
 * RESPONSE_FIELDS array and a marshaller that writes them back in the same order. The
 * ChannelMessage body itself is parsed by the ChatMessageDetails fragment, and two instances are
 * equal when all three inputs match.
 */
package unnamed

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
import app.fragments.ChatMessageDetails
import java.io.IOException
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
/**
 * The three inputs are read by valueMap, by VariablesMarshaller and by equals/hashCode/toString,
 * so renaming or adding one means changing all of these and the variable names in QUERY_DOCUMENT.
 */
class CreateChannelMessageMutation(
  val channelGuid: String,
  val messageGuid: String,
  val message: String
) : Mutation<CreateChannelMessageMutation.Data, CreateChannelMessageMutation.Data, Operation.Variables>, OperationDefaults<CreateChannelMessageMutation.Data, CreateChannelMessageMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call whose keys match the $-variables of QUERY_DOCUMENT; all
    // three values are non-null Strings, so no key is ever left out.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["channelGuid"] = channelGuid
      result["messageGuid"] = messageGuid
      result["message"] = message
      return result
    }

    // VariablesMarshaller is an inner class, so each new instance writes the same outer property
    // values that valueMap returns.
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller()
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the single Variables instance held in the field above, not a new one per call.
   */
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * The two flags are passed through unchanged; how they shape the body is decided by
   * OperationRequestBodyComposer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Data and the wrapped type are the same here, so the response passes through as is, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Compares exactly the three inputs, matching the fields hashCode combines.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateChannelMessageMutation) return false
    return channelGuid == other.channelGuid && messageGuid == other.messageGuid && message == other.message
  }

  /**
   * Combines the same fields as equals with the 31 multiplier, so equal mutations hash alike; for
   * field hashes a, b, c the result is (31*a + b)*31 + c, with Int overflow wrapping silently.
   */
  override fun hashCode(): Int {
    var result = channelGuid.hashCode()
    result = 31 * result + messageGuid.hashCode()
    result = 31 * result + message.hashCode()
    return result
  }

  /**
   * The message text appears verbatim, so logging this object logs the full message.
   */
  override fun toString(): String = "CreateChannelMessageMutation(channelGuid=$channelGuid, messageGuid=$messageGuid, message=$message)"

  /**
   * Variables marshaller implementation for CreateChannelMessageMutation.
   */
  inner class VariablesMarshaller : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
      // The two ids go through the custom ID scalar so any adapter registered for it applies,
      // while message is written as a plain String; the names must match the query's variables.
      writer.writeCustom("channelGuid", CustomScalar.ID, channelGuid)
      writer.writeCustom("messageGuid", CustomScalar.ID, messageGuid)
      writer.writeString("message", message)
    }
  }

  /**
   * Data mapper implementation for CreateChannelMessageMutation.
   */
  class DataMapper : ResponseFieldMapper<Data> {
    /**
     * Delegates to Data's companion invoke, so each call parses one response into a new Data.
     */
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * Data class for Data response object of CreateChannelMessageMutation response object.
   */
  data class Data(
    val createChannelMessage: CreateChannelMessage?
  ) : Operation.Data {
    /**
     * A null createChannelMessage is still written under RESPONSE_FIELDS[0], as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createChannelMessage?.marshaller())
    }

    companion object {
      /**
       * One entry whose arguments refer each field argument to the variable of the same name,
       * mirroring the call in QUERY_DOCUMENT; optional = true matches the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
              responseName = "createChannelMessage",
              fieldName = "createChannelMessage",
              arguments = mapOf<String, Any>(
                          "channelGuid" to mapOf(
                "kind" to "Variable",
                "variableName" to "channelGuid"
              ),
                          "messageGuid" to mapOf(
                "kind" to "Variable",
                "variableName" to "messageGuid"
              ),
                          "message" to mapOf(
                "kind" to "Variable",
                "variableName" to "message"
              )
                        ),
              optional = true,
              conditions = null
            )
      )

      /**
       * Whatever readObject returns, null included, becomes createChannelMessage; no assertion is
       * made here, unlike the nested objects.
       */
      operator fun invoke(responseReader: ResponseReader): Data = responseReader.run {
        Data(
          createChannelMessage = readObject<CreateChannelMessage>(RESPONSE_FIELDS[0]) { reader ->
            CreateChannelMessage.invoke(reader)
          }
        )
      }
    }
  }

  /**
   * Data class for CreateChannelMessage response object of CreateChannelMessageMutation response object.
   */
  data class CreateChannelMessage(
    val __typename: String,
    val channelMessage: ChannelMessage
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], channelMessage.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
            ),
        ResponseField.forObject(
              responseName = "channelMessage",
              fieldName = "channelMessage",
              arguments = null,
              optional = false,
              conditions = null
            )
      )

      /**
       * Both fields are declared non-optional, so the !! assertions throw NullPointerException if
       * either comes back null instead of building a partial object.
       */
      operator fun invoke(responseReader: ResponseReader): CreateChannelMessage = responseReader.run {
        CreateChannelMessage(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          channelMessage = readObject<ChannelMessage>(RESPONSE_FIELDS[1]) { reader ->
            ChannelMessage.invoke(reader)
          }!!
        )
      }
    }
  }

  /**
   * Data class for ChannelMessage response object of CreateChannelMessage response object.
   */
  data class ChannelMessage(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * After __typename the fragment's fields are written into the same writer, not under a nested
     * key, because a fragment spreads its fields into the enclosing object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Data class for Fragments response object of ChannelMessage response object.
     */
    data class Fragments(
      val chatMessageDetails: ChatMessageDetails
    ) {
      /**
       * writeFragment hands writing to the ChatMessageDetails marshaller, so the fragment decides
       * which fields appear.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(chatMessageDetails.marshaller())
      }

      companion object {
        /**
         * A single fragment entry with no conditions; invoke reads the fragment through
         * RESPONSE_FIELDS[0].
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = null
              )
        )

        /**
         * The lambda's reader parameter shadows the outer one and is what ChatMessageDetails reads
         * from; the !! makes a null fragment result fail with NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val chatMessageDetails = readFragment<ChatMessageDetails>(RESPONSE_FIELDS[0]) { reader ->
            ChatMessageDetails.invoke(reader)
          }!!
          Fragments(
            chatMessageDetails = chatMessageDetails
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
            ),
        ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
            )
      )

      /**
       * Fragments is read from this same reader right after __typename, so the fragment sees the
       * ChannelMessage's own fields rather than a nested object.
       */
      operator fun invoke(responseReader: ResponseReader): ChannelMessage = responseReader.run {
        ChannelMessage(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(this)
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and handed to the request composer along with the rest of the
     * operation; it is treated as an opaque value here.
     */
    private const val OPERATION_ID: String = "ddbd1bbcf16f314062b46d634eea35cc52b0ef760044d864c36c612171d05b2c"

    /**
     * The query, including the ChatMessageDetails fragment definition, is minified once when the
     * companion object is initialized; its variable names and selections must stay in line with
     * valueMap, VariablesMarshaller and the RESPONSE_FIELDS arrays.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateChannelMessage(\$channelGuid: ID!, \$messageGuid: ID!, \$message: String!) {\n  createChannelMessage(channelGuid: \$channelGuid, messageGuid: \$messageGuid, message: \$message) {\n    __typename\n    channelMessage {\n      __typename\n      ...ChatMessageDetails\n    }\n  }\n}\nfragment ChatMessageDetails on ChannelMessage {\n  __typename\n  guid\n  message\n  createdAt\n  fromMe\n  user {\n    __typename\n    name: fullName\n  }\n  attachments: channelMessageAttachments {\n    __typename\n    attachmentType\n    imageThumbnailUrl\n    fileUrl\n    fileType\n    displayText\n    objectType\n    objectGuid\n  }\n  isSystemMessage\n}")

    /**
     * Supplies name() with the same operation name that QUERY_DOCUMENT declares.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateChannelMessage"
    }
  }
}

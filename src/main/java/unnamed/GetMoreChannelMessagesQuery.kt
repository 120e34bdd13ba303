/*
 * Defines a GraphQL query that fetches another page of a channel's messages, newest first, and
 * maps the response into nested value classes. The three constructor inputs feed the variables
 * object, which both reports them as a map and writes them into the request; guid and messageFirst
 * are sent only when their Input is defined. The response mapper builds Data, which reads Channel,
 * which reads Messages, whose Fragments hand the page contents to MessagesFragment. Each response
 * class has a marshaller that writes it back in the same field order, plus value-based equals and
 * hashCode.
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
import app.fragments.MessagesFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

class GetMoreChannelMessagesQuery(
  val guid: Input<String>,
  val messageFirst: Input<Int>,
  val messageAfter: String
) : Query<GetMoreChannelMessagesQuery.Data, GetMoreChannelMessagesQuery.Data, Operation.Variables>, OperationDefaults<GetMoreChannelMessagesQuery.Data, GetMoreChannelMessagesQuery.Data, Operation.Variables>
    {
  /**
   * Marked transient so JVM serialization skips this anonymous object, which captures the query's
   * own fields.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Undefined inputs are left out of the map rather than stored as null. For example, guid
    // undefined, messageFirst defined as 20 and messageAfter "abc" give {messageFirst=20,
    // messageAfter=abc}.
    override fun valueMap() : Map<String, Any?> {
      val builder = mutableMapOf<String, Any?>()
      if (guid.defined) {
        builder["guid"] = guid.value
       }
      if (messageFirst.defined) {
        builder["messageFirst"] = messageFirst.value
       }
      // messageAfter is a non-null String and is always present, matching the String! declaration
      // in the query document.
      builder["messageAfter"] = messageAfter
      return builder
    }

    override fun marshaller() : InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (guid.defined) {
        // guid is written through the ID custom scalar, so the scalar adapters supplied at request
        // time decide how it is encoded.
        writer.writeCustom("guid", CustomScalar.ID, guid.value)
      }
      if (messageFirst.defined) {
        writer.writeInt("messageFirst", messageFirst.value)
      }
      writer.writeString("messageAfter", messageAfter)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * The reader passed in is positioned at the response root, and Data's invoke reads the rest of
   * the tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Delegates body building to Apollo's composer. The two flags control whether the operation id
   * or the full document text goes into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  class Data(
    val channel: Channel?
  ) : Operation.Data {
    // Writes channel as null when it is absent, mirroring the nullable field declared below.
    override fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.channel?.marshaller())
    }

    override fun toString() : String = "Data(channel=$channel)"

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is Data) return false

      val data = other as Data
      if (channel != data.channel) return false

      return true
    }

    override fun hashCode() : Int = channel?.hashCode() ?: 0

    companion object {
      /**
       * channel takes its guid argument from the guid variable. The true flag marks the field as
       * optional, so a missing channel becomes null rather than an error.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("channel", "channel", mapOf(
        "guid" to mapOf(
        "kind" to "Variable",
          "variableName" to "guid"
      )
      ), true, null))

      operator fun invoke(reader: ResponseReader) : Data = reader.run {
        val channel = readObject<Channel>(RESPONSE_FIELDS[0]) { reader ->
          Channel(reader)
        }

        Data(channel)
      }
    }
  }

  /**
   * The response-side channel object. __typename is required, while messages may be null.
   */
  class Channel(
    val __typename: String,
    val messages: Messages?
  ) {
    fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Channel.messages?.marshaller())
    }

    override fun toString() : String = "Channel(__typename=$__typename, messages=$messages)"

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is Channel) return false

      val channel = other as Channel
      if (__typename != channel.__typename) return false
      if (messages != channel.messages) return false

      return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, and a null messages contributes 0.
     */
    override fun hashCode() : Int = __typename.hashCode()*31+(messages?.hashCode() ?: 0)

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename"
          , null, false, null),
          ResponseField.forObject("messages", "channelMessages", mapOf(
            "order" to "createdAt DESC",
            "first" to mapOf(
              "kind" to "Variable",
              "variableName" to "messageFirst"
            ),
            "after" to mapOf(
              "kind" to "Variable",
              "variableName" to "messageAfter"
            )
          ), true, null))

          operator fun invoke(reader: ResponseReader) : Channel = reader.run {
            // The !! throws NullPointerException if the server omits __typename, so a malformed
            // channel object fails parsing instead of yielding a partial result.
            val typename = readString(RESPONSE_FIELDS[0])!!
            val messages = readObject<Messages>(RESPONSE_FIELDS[1]) { reader ->
              Messages(reader)
            }

            Channel(typename, messages)
          }
    }
  }

  class Messages(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Messages.__typename)
      // The fragment writes into the same writer, not a nested object, because the fragment's
      // fields sit at the same JSON level as __typename.
      this@Messages.fragments.marshaller().marshal(writer)
    }

    override fun toString() : String = "Messages(__typename=$__typename, fragments=$fragments)"

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is Messages) return false

      val messages = other as Messages
      if (__typename != messages.__typename) return false
      if (fragments != messages.fragments) return false

      return true
    }

    override fun hashCode() : Int = __typename.hashCode()*31+fragments.hashCode()

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename"
          , null, false, null),
          ResponseField.forString("__typename", "__typename"
          , null, false, null))

          // Reads __typename, then passes the same reader to Fragments, so the fragment fields are
          // taken from this same messages object.
          operator fun invoke(reader: ResponseReader) : Messages = reader.run {
            val typename = readString(RESPONSE_FIELDS[0])!!
            val fragments = Fragments(reader)
            Messages(typename, fragments)
          }
    }

    /**
     * Holds the fragment spread on the messages connection. The fragment itself is required, so
     * this class never holds a null.
     */
    class Fragments(
      val messagesFragment: MessagesFragment
    ) {
      fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.messagesFragment.marshaller())
      }

      override fun toString() : String = "Fragments(messagesFragment=$messagesFragment)"

      override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        val fragments = other as Fragments
        if (messagesFragment != fragments.messagesFragment) return false

        return true
      }

      override fun hashCode() : Int = messagesFragment.hashCode()

      companion object {
        // Declares the fragment condition on the object's __typename. It is the only entry, and
        // readFragment uses it.
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null))

            operator fun invoke(reader: ResponseReader) : Fragments = reader.run {
              // The !! makes parsing fail with NullPointerException if the fragment could not be
              // read for this type.
              val messagesFragment = readFragment<MessagesFragment>(RESPONSE_FIELDS[0]) { reader ->
                MessagesFragment.map(reader)
              }!!
              Fragments(messagesFragment)
            }
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getMoreChannelMessages"
    }

    /**
     * The minified text is built once, when the companion object loads. It includes both fragment
     * definitions that the query spreads, so the server receives a self-contained document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getMoreChannelMessages(\$guid: ID, \$messageFirst: Int, \$messageAfter: String!) {\n" + "  channel(guid: \$guid) {\n" + "    __typename\n" + "    messages: channelMessages(order: \"createdAt DESC\", first: \$messageFirst, after: \$messageAfter) {\n" + "      __typename\n" + "      ...MessagesFragment\n" + "    }\n" + "  }\n" + "}\n" + "fragment MessagesFragment on ChannelMessageConnectionWithTotalCount {\n" + "  __typename\n" + "  pageInfo {\n" + "    __typename\n" + "    startCursor\n" + "    endCursor\n" + "    hasNextPage\n" + "    hasPreviousPage\n" + "  }\n" + "  nodes {\n" + "    __typename\n" + "    ...ChatMessageDetails\n" + "  }\n" + "}\n" + "fragment ChatMessageDetails on ChannelMessage {\n" + "  __typename\n" + "  guid\n" + "  message\n" + "  createdAt\n" + "  fromMe\n" + "  user {\n" + "    __typename\n" + "    name: fullName\n" + "  }\n" + "  attachments: channelMessageAttachments {\n" + "    __typename\n" + "    attachmentType\n" + "    imageThumbnailUrl\n" + "    fileUrl\n" + "    fileType\n" + "    displayText\n" + "    objectType\n" + "    objectGuid\n" + "  }\n" + "  isSystemMessage\n" + "}")

    /**
     * Returned as-is by operationId(). It is a fixed identifier and is not computed from the
     * document at runtime.
     */
    private const val OPERATION_ID: String = "380b91e294e588552e4750d68833ecde229d12da4f950287cbb7dea7ac81f840"
  }

  /**
   * Two queries are equal when all three inputs match. Input values compare through their own
   * equals, so whether an input is defined or undefined also affects the result.
   */
  override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is GetMoreChannelMessagesQuery) return false

      val query = other as GetMoreChannelMessagesQuery
      if (guid != query.guid) return false
      if (messageFirst != query.messageFirst) return false
      if (messageAfter != query.messageAfter) return false

      return true
  }

  /**
   * Chains the three hashes with 31: for hashes g, m and a, the result is (g*31+m)*31+a. This
   * stays consistent with equals.
   */
  override fun hashCode() : Int = (guid.hashCode()*31+messageFirst.hashCode())*31+messageAfter.hashCode()

  override fun toString() : String = "GetMoreChannelMessagesQuery(guid=$guid, messageFirst=$messageFirst, messageAfter=$messageAfter)"
}

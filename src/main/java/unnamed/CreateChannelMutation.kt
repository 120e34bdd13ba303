/*
 * Defines a GraphQL mutation that creates a chat channel from a list of user guids and a confirmed
 * flag, together with the typed response tree it returns. The outer class supplies the query text,
 * the operation name and id, and the input variables, which the Apollo runtime turns into a
 * request body through composeRequestBody. Responses flow down the nested types: Data holds
 * CreateChannel, which holds an optional Channel with its Users and Messages, whose Nodes carry a
 * ChatMessageDetails fragment. Each nested type pairs a companion create, which reads fields by
 * index from its RESPONSE_FIELDS array, with a marshaller that writes them back in the same order,
 * so the array, both methods and the query text must stay aligned.
 */
package unnamed

import app.fragments.ChatMessageDetails
import java.util.Date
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults
import unnamed.createchannelmutation.ConfirmedVariablesWriter
import unnamed.createchannelmutation.ResponseParser

/**
 * Both the parsed and the wrapped type arguments are Data, so the parsed response is itself the
 * value handed to callers.
 */
data class CreateChannelMutation(
  val user_guids: List<String>,

  val confirmed: Boolean
) : Mutation<CreateChannelMutation.Data, CreateChannelMutation.Data, Operation.Variables>, OperationDefaults<CreateChannelMutation.Data, CreateChannelMutation.Data, Operation.Variables> {
  /**
   * Declared in the class body, so it is left out of the generated equals, hashCode, toString and
   * copy; equality depends only on user_guids and confirmed.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must equal the variable names in QUERY_DOCUMENT and the variableName entries in Data's
    // field arguments. For user_guids = ["u1", "u2"] and confirmed = false the map is
    // {user_guids=[u1, u2], confirmed=false}. A new map is built on each call.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["user_guids"] = this@CreateChannelMutation.user_guids
      result["confirmed"] = this@CreateChannelMutation.confirmed
      return result
    }

    // Writing the variables into the request is delegated to ConfirmedVariablesWriter, which
    // receives the whole mutation rather than the map above.
    override fun marshaller(): InputFieldMarshaller {
      return ConfirmedVariablesWriter(this@CreateChannelMutation)
    }
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Because Data is both the parsed and the wrapped type, the value passes through unchanged,
   * including null.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * A new ResponseParser is returned on each call, and it produces the Data tree from a server
   * response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseParser()
  }

  /**
   * Returns the same Variables object on every call; it is built once per instance.
   */
  override fun variables(): Operation.Variables {
    return variables
  }

  /**
   * Delegates to Apollo's composer. autoPersistQueries and withQueryDocument decide whether the id
   * from operationId and the text from queryDocument are put into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  /**
   * Root of the response. createChannel is null when the server returns null for that field, which
   * the optional flag in its ResponseField permits.
   */
  data class Data(
    val createChannel: CreateChannel?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // When createChannel is null, a null marshaller is passed, so the field is written as
          // null.
          writer.writeObject(RESPONSE_FIELDS[0], this@Data.createChannel?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The argument map ties the schema arguments chatUserGuids and confirmed to the operation
       * variables user_guids and confirmed by name. Renaming a variable means changing valueMap,
       * this map and the query text together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("createChannel", "createChannel", mapOf(
          "chatUserGuids" to mapOf("kind" to "Variable", "variableName" to "user_guids"),
          "confirmed" to mapOf("kind" to "Variable", "variableName" to "confirmed")), true, null)
      )

      /**
       * Reads the single root field. The lambda builds a CreateChannel only when the object is
       * present in the response.
       */
      fun create(reader: ResponseReader): Data {
        return Data(
          reader.readObject<CreateChannel>(RESPONSE_FIELDS[0]) { responseReader -> CreateChannel.create(responseReader) }
        )
      }
    }
  }

  /**
   * One chat participant. The nullable properties match the fields flagged optional (true) in
   * RESPONSE_FIELDS.
   */
  data class User(
    val __typename: String,
    val guid: String,
    val name: String,
    val lastName: String,
    val profileImageUrl: String?,
    val fullName: String,
    val isMe: Boolean,
    val email: String?,
    val contactTypeFormatted: String?
  ) {
    /**
     * Writes fields in the same index order that create reads them. guid goes through writeCustom
     * because its field was built with forCustomType for CustomScalar.ID.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@User.guid)
          writer.writeString(RESPONSE_FIELDS[2], this@User.name)
          writer.writeString(RESPONSE_FIELDS[3], this@User.lastName)
          writer.writeString(RESPONSE_FIELDS[4], this@User.profileImageUrl)
          writer.writeString(RESPONSE_FIELDS[5], this@User.fullName)
          writer.writeBoolean(RESPONSE_FIELDS[6], this@User.isMe)
          writer.writeString(RESPONSE_FIELDS[7], this@User.email)
          writer.writeString(RESPONSE_FIELDS[8], this@User.contactTypeFormatted)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("lastName", "lastName", null, false, null),
        ResponseField.forString("profileImageUrl", "profileImageUrl", null, true, null),
        ResponseField.forString("fullName", "fullName", null, false, null),
        ResponseField.forBoolean("isMe", "isMe", null, false, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("contactTypeFormatted", "contactTypeFormatted", null, true, null)
      )

      /**
       * Each !! turns a missing non-optional field into a NullPointerException. For example, a
       * user without lastName fails the whole parse instead of yielding a partial User.
       */
      fun create(reader: ResponseReader): User {
        return User(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          reader.readString(RESPONSE_FIELDS[2])!!,
          reader.readString(RESPONSE_FIELDS[3])!!,
          reader.readString(RESPONSE_FIELDS[4]),
          reader.readString(RESPONSE_FIELDS[5])!!,
          reader.readBoolean(RESPONSE_FIELDS[6])!!,
          reader.readString(RESPONSE_FIELDS[7]),
          reader.readString(RESPONSE_FIELDS[8])
        )
      }
    }
  }

  /**
   * One message entry. __typename is read directly, and the fields of the ChatMessageDetails
   * fragment are read from the same response object.
   */
  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
          // The fragment's fields go into this same writer rather than into a nested object,
          // matching the flat shape that the ...ChatMessageDetails spread gives the response.
          this@Node.fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * Groups the fragment data read from a node. The only member is required, so every node must
     * carry the fragment.
     */
    data class Fragments(
      val chatMessageDetails: ChatMessageDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.chatMessageDetails.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! rejects a null fragment result, so a node whose fragment cannot be read fails the
         * parse.
         */
        fun create(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment<ChatMessageDetails>(RESPONSE_FIELDS[0]) { responseReader -> ChatMessageDetails.invoke(responseReader) }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Both reads use the same reader, so __typename and the fragment fields come from one
       * response object.
       */
      fun create(reader: ResponseReader): Node {
        return Node(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments.create(reader)
        )
      }
    }
  }

  /**
   * Holds the object returned under the alias messages. Both nodes and each of its elements may be
   * null.
   */
  data class Messages(
    val __typename: String,
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Messages.__typename)
          // Each element is written at its position, and a null element is written as a null
          // object, so the list keeps its length.
          writer.writeList(RESPONSE_FIELDS[1], this@Messages.nodes) { value, listItemWriter ->
            value?.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      /**
       * Unlike users and errors elsewhere in this file, list items here are not passed through !!,
       * so null nodes survive the parse as null entries.
       */
      fun create(reader: ResponseReader): Messages {
        return Messages(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<Node> { responseReader -> Node.create(responseReader) }
          }
        )
      }
    }
  }

  /**
   * The channel created by the mutation. Nullable properties correspond to the optional fields in
   * RESPONSE_FIELDS.
   */
  data class Channel(
    val __typename: String,
    val id: String,
    val guid: String,
    val displayName: String?,
    val unread: Boolean,
    val previewText: String?,
    val updatedAt: Date?,
    val users: List<User>?,
    val messages: Messages?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Channel.id)
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Channel.guid)
          writer.writeString(RESPONSE_FIELDS[3], this@Channel.displayName)
          writer.writeBoolean(RESPONSE_FIELDS[4], this@Channel.unread)
          writer.writeString(RESPONSE_FIELDS[5], this@Channel.previewText)
          // updatedAt is a Date that the writer converts through the adapter for
          // CustomScalar.ISO8601DATETIME; a null value is written as null.
          writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Channel.updatedAt)
          writer.writeList(RESPONSE_FIELDS[7], this@Channel.users) { value, listItemWriter ->
            value?.forEach {
              listItemWriter.writeObject(it.marshaller())
            }
          }
          writer.writeObject(RESPONSE_FIELDS[8], this@Channel.messages?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The messages entry pairs the response name messages with the schema field channelMessages,
       * mirroring the alias in QUERY_DOCUMENT. Reads look values up under the response name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forString("displayName", "displayName", null, true, null),
        ResponseField.forBoolean("unread", "unread", null, false, null),
        ResponseField.forString("previewText", "previewText", null, true, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomScalar.ISO8601DATETIME, null),
        ResponseField.forList("users", "users", null, true, null),
        ResponseField.forObject("messages", "channelMessages", null, true, null)
      )

      /**
       * id and guid are ID scalars read as String. The users list maps each item through !!, so a
       * single null user throws, even though the list itself may be null.
       */
      fun create(reader: ResponseReader): Channel {
        return Channel(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          reader.readString(RESPONSE_FIELDS[3]),
          reader.readBoolean(RESPONSE_FIELDS[4])!!,
          reader.readString(RESPONSE_FIELDS[5]),
          reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
          reader.readList<User>(RESPONSE_FIELDS[7]) { listItemReader ->
            listItemReader.readObject<User> { responseReader -> User.create(responseReader) }
          }?.map { it!! },
          reader.readObject<Messages>(RESPONSE_FIELDS[8]) { responseReader -> Messages.create(responseReader) }
        )
      }
    }
  }

  /**
   * Mutation result: an optional channel and an optional list of error strings. The code enforces
   * no rule that only one of them is present.
   */
  data class CreateChannel(
    val __typename: String,
    val channel: Channel?,
    val errors: List<String>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@CreateChannel.__typename)
          writer.writeObject(RESPONSE_FIELDS[1], this@CreateChannel.channel?.marshaller())
          writer.writeList(RESPONSE_FIELDS[2], this@CreateChannel.errors) { value, listItemWriter ->
            value?.forEach {
              listItemWriter.writeString(it)
            }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("channel", "channel", null, true, null),
        ResponseField.forList("errors", "errors", null, true, null)
      )

      /**
       * Items in errors go through !!. A list such as ["a", null] fails the parse, while a null
       * list gives errors = null.
       */
      fun create(reader: ResponseReader): CreateChannel {
        return CreateChannel(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readObject<Channel>(RESPONSE_FIELDS[1]) { responseReader -> Channel.create(responseReader) },
          reader.readList<String>(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readString() }?.map { it!! }
        )
      }
    }
  }

  companion object {
    /**
     * Opaque identifier returned by operationId(). composeRequestBody may send it as the
     * persisted-query hash.
     */
    private const val OPERATION_ID = "c7397bfc9fe98f9ccbf7df0e904e5037fff288fc834411a4fa0841d6120a2468"

    /**
     * Minified once when the companion loads. The \$ escapes keep Kotlin from treating $user_guids
     * and $confirmed as string templates. The ChatMessageDetails fragment is appended because
     * nodes spread it, and the aliases (messages, attachments, name) set the response names that
     * the parsers look up.
     */
    private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation createChannel(\$user_guids: [String!]!, \$confirmed: Boolean!) {\n" +
      "  createChannel(chatUserGuids: \$user_guids, confirmed: \$confirmed) {\n" +
      "    __typename\n" +
      "    channel {\n" +
      "      __typename\n" +
      "      id\n" +
      "      guid\n" +
      "      displayName\n" +
      "      unread\n" +
      "      previewText\n" +
      "      updatedAt\n" +
      "      users {\n" +
      "        __typename\n" +
      "        guid\n" +
      "        name\n" +
      "        lastName\n" +
      "        profileImageUrl\n" +
      "        fullName\n" +
      "        isMe\n" +
      "        email\n" +
      "        contactTypeFormatted\n" +
      "      }\n" +
      "      messages: channelMessages {\n" +
      "        __typename\n" +
      "        nodes {\n" +
      "          __typename\n" +
      "          ...ChatMessageDetails\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "    errors\n" +
      "  }\n" +
      "}\n" +
      "fragment ChatMessageDetails on ChannelMessage {\n" +
      "  __typename\n" +
      "  guid\n" +
      "  message\n" +
      "  createdAt\n" +
      "  fromMe\n" +
      "  user {\n" +
      "    __typename\n" +
      "    name: fullName\n" +
      "  }\n" +
      "  attachments: channelMessageAttachments {\n" +
      "    __typename\n" +
      "    attachmentType\n" +
      "    imageThumbnailUrl\n" +
      "    fileUrl\n" +
      "    fileType\n" +
      "    displayText\n" +
      "    objectType\n" +
      "    objectGuid\n" +
      "  }\n" +
      "  isSystemMessage\n" +
      "}")

    /**
     * The returned name must equal the operation name createChannel declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "createChannel"
      }
    }
  }
}

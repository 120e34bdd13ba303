package unnamed

import app.fragments.ChatMessageDetails
import java.util.Date
import types.CustomType

/**
 * A GraphQL mutation that creates a chat channel for user_guids; confirmed is passed through
 * unchanged as the $confirmed argument. Both variables are non-null in the query document, so
 * user_guids must not hold null entries.
 */
data class CreateChannelMutation(
  val user_guids: List<String>,

  val confirmed: Boolean
) : f6.l_2<CreateChannelMutation.Data, CreateChannelMutation.Data, f6.m_2.c_2> {
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
    // The map keys must match the $user_guids and $confirmed names in QUERY_DOCUMENT and the
    // variableName entries in Data.RESPONSE_FIELDS, or the server receives unbound variables.
    override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["user_guids"] = this@CreateChannelMutation.user_guids
      result["confirmed"] = this@CreateChannelMutation.confirmed
      return result
    }

    // Serialization of the variables is handed to ConfirmedVariablesWriter, so it must write the
    // same two keys as the map above.
    override fun b(): h6.f_2 {
      return ConfirmedVariablesWriter(this@CreateChannelMutation)
    }
  }

  override fun c(): String {
    return QUERY_DOCUMENT
  }

  /**
   * The response data is returned as is, with no wrapping or mapping.
   */
  override fun d(data: Data?): Data? {
    return data
  }

  override fun b(): h6.m_2<Data> {
    return ResponseParser()
  }

  override fun f(): f6.m_2.c_2 {
    return variables
  }

  /**
   * The body is built from this operation's document or id and its variables; the two flags choose
   * which of those go into the request.
   */
  override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: f6.s_2): okio.f_2 {
    return h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun name(): f6.n_2 {
    return OPERATION_NAME
  }

  override fun a(): String {
    return OPERATION_ID
  }

  /**
   * Root of the response. createChannel is nullable, so a null there must be handled by callers,
   * not treated as a parse error.
   */
  data class Data(
    val createChannel: CreateChannel?
  ) : f6.m_2.b_2 {
    override fun a(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.a(RESPONSE_FIELDS[0], this@Data.createChannel?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The createChannel field binds its chatUserGuids and confirmed arguments to the operation
       * variables by name rather than by literal value.
       */
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.h("createChannel", "createChannel", mapOf(
          "chatUserGuids" to mapOf("kind" to "Variable", "variableName" to "user_guids"),
          "confirmed" to mapOf("kind" to "Variable", "variableName" to "confirmed")), true, null)
      )

      fun create(reader: h6.o_2): Data {
        return Data(
          reader.i<CreateChannel>(RESPONSE_FIELDS[0]) { responseReader -> CreateChannel.create(responseReader) }
        )
      }
    }
  }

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
     * Fields are written in the same order and with the same descriptors as RESPONSE_FIELDS, so
     * any change to one list must be mirrored in the other.
     */
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(RESPONSE_FIELDS[0], this@User.__typename)
          writer.i(RESPONSE_FIELDS[1] as f6.q_2.d_2, this@User.guid)
          writer.h(RESPONSE_FIELDS[2], this@User.name)
          writer.h(RESPONSE_FIELDS[3], this@User.lastName)
          writer.h(RESPONSE_FIELDS[4], this@User.profileImageUrl)
          writer.h(RESPONSE_FIELDS[5], this@User.fullName)
          writer.d(RESPONSE_FIELDS[6], this@User.isMe)
          writer.h(RESPONSE_FIELDS[7], this@User.email)
          writer.h(RESPONSE_FIELDS[8], this@User.contactTypeFormatted)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.b("guid", "guid", null, false, CustomType.ID, null),
        f6.q_2.i("name", "name", null, false, null),
        f6.q_2.i("lastName", "lastName", null, false, null),
        f6.q_2.i("profileImageUrl", "profileImageUrl", null, true, null),
        f6.q_2.i("fullName", "fullName", null, false, null),
        f6.q_2.a("isMe", "isMe", null, false, null),
        f6.q_2.i("email", "email", null, true, null),
        f6.q_2.i("contactTypeFormatted", "contactTypeFormatted", null, true, null)
      )

      /**
       * The !! calls match the fields declared non-null in RESPONSE_FIELDS; a server that omits
       * one of them makes this throw instead of building a partial User.
       */
      fun create(reader: h6.o_2): User {
        return User(
          reader.a(RESPONSE_FIELDS[0])!!,
          reader.c<String>(RESPONSE_FIELDS[1] as f6.q_2.d_2)!!,
          reader.a(RESPONSE_FIELDS[2])!!,
          reader.a(RESPONSE_FIELDS[3])!!,
          reader.a(RESPONSE_FIELDS[4]),
          reader.a(RESPONSE_FIELDS[5])!!,
          reader.f(RESPONSE_FIELDS[6])!!,
          reader.a(RESPONSE_FIELDS[7]),
          reader.a(RESPONSE_FIELDS[8])
        )
      }
    }
  }

  /**
   * A message node: its __typename plus the ChatMessageDetails fragment read from the same object.
   */
  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(RESPONSE_FIELDS[0], this@Node.__typename)
          // The fragment writes into the same writer, so its fields sit next to __typename and are
          // not nested under a key of their own.
          this@Node.fragments.marshaller().a(writer)
        }
      }
    }

    data class Fragments(
      val chatMessageDetails: ChatMessageDetails
    ) {
      fun marshaller(): h6.n_2 {
        return object : h6.n_2 {
          override fun a(writer: h6.p_2) {
            writer.f(this@Fragments.chatMessageDetails.marshaller())
          }
        }
      }

      companion object {
        /**
         * The fragment is keyed on __typename, which is why Node lists __typename twice: once for
         * the plain field and once for the fragment.
         */
        private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
          f6.q_2.e("__typename", "__typename", null)
        )

        /**
         * The reader is the node's own reader, passed from Node.create. The !! means a node whose
         * type does not match the fragment fails to parse.
         */
        fun create(reader: h6.o_2): Fragments {
          return Fragments(
            reader.k<ChatMessageDetails>(RESPONSE_FIELDS[0]) { responseReader -> ChatMessageDetails.create(responseReader) }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.i("__typename", "__typename", null, false, null)
      )

      fun create(reader: h6.o_2): Node {
        return Node(
          reader.a(RESPONSE_FIELDS[0])!!,
          Fragments.create(reader)
        )
      }
    }
  }

  /**
   * Both the nodes list and each entry in it may be null; null entries are kept, not filtered out.
   */
  data class Messages(
    val __typename: String,
    val nodes: List<Node?>?
  ) {
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(RESPONSE_FIELDS[0], this@Messages.__typename)
          writer.b(RESPONSE_FIELDS[1], this@Messages.nodes) { value, listItemWriter ->
            value?.forEach {
              // A null node is written as a null list item, so list positions stay aligned with
              // the parsed data.
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.g("nodes", "nodes", null, true, null)
      )

      fun create(reader: h6.o_2): Messages {
        return Messages(
          reader.a(RESPONSE_FIELDS[0])!!,
          reader.j<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<Node> { responseReader -> Node.create(responseReader) }
          }
        )
      }
    }
  }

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
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(RESPONSE_FIELDS[0], this@Channel.__typename)
          writer.i(RESPONSE_FIELDS[1] as f6.q_2.d_2, this@Channel.id)
          writer.i(RESPONSE_FIELDS[2] as f6.q_2.d_2, this@Channel.guid)
          writer.h(RESPONSE_FIELDS[3], this@Channel.displayName)
          writer.d(RESPONSE_FIELDS[4], this@Channel.unread)
          writer.h(RESPONSE_FIELDS[5], this@Channel.previewText)
          // updatedAt is an ISO8601DATETIME custom scalar, so the scalar adapters supplied to the
          // operation must be able to convert it to and from Date.
          writer.i(RESPONSE_FIELDS[6] as f6.q_2.d_2, this@Channel.updatedAt)
          writer.b(RESPONSE_FIELDS[7], this@Channel.users) { value, listItemWriter ->
            value?.forEach {
              listItemWriter.writeObject(it.marshaller())
            }
          }
          writer.a(RESPONSE_FIELDS[8], this@Channel.messages?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The messages field is aliased; its response name is "messages" but the server field is
       * channelMessages, matching "messages: channelMessages" in the query.
       */
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.b("id", "id", null, false, CustomType.ID, null),
        f6.q_2.b("guid", "guid", null, false, CustomType.ID, null),
        f6.q_2.i("displayName", "displayName", null, true, null),
        f6.q_2.a("unread", "unread", null, false, null),
        f6.q_2.i("previewText", "previewText", null, true, null),
        f6.q_2.b("updatedAt", "updatedAt", null, true, CustomType.ISO8601DATETIME, null),
        f6.q_2.g("users", "users", null, true, null),
        f6.q_2.h("messages", "channelMessages", null, true, null)
      )

      /**
       * Each entry in the users list is forced non-null by map { it!! }; a null user in the
       * response throws, while a null users list stays null.
       */
      fun create(reader: h6.o_2): Channel {
        return Channel(
          reader.a(RESPONSE_FIELDS[0])!!,
          reader.c<String>(RESPONSE_FIELDS[1] as f6.q_2.d_2)!!,
          reader.c<String>(RESPONSE_FIELDS[2] as f6.q_2.d_2)!!,
          reader.a(RESPONSE_FIELDS[3]),
          reader.f(RESPONSE_FIELDS[4])!!,
          reader.a(RESPONSE_FIELDS[5]),
          reader.c<Date>(RESPONSE_FIELDS[6] as f6.q_2.d_2),
          reader.j<User>(RESPONSE_FIELDS[7]) { listItemReader ->
            listItemReader.readObject<User> { responseReader -> User.create(responseReader) }
          }?.map { it!! },
          reader.i<Messages>(RESPONSE_FIELDS[8]) { responseReader -> Messages.create(responseReader) }
        )
      }
    }
  }

  /**
   * The mutation payload. A request can return a null channel with a list of errors, so callers
   * should check errors rather than only channel.
   */
  data class CreateChannel(
    val __typename: String,
    val channel: Channel?,
    val errors: List<String>?
  ) {
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(RESPONSE_FIELDS[0], this@CreateChannel.__typename)
          writer.a(RESPONSE_FIELDS[1], this@CreateChannel.channel?.marshaller())
          writer.b(RESPONSE_FIELDS[2], this@CreateChannel.errors) { value, listItemWriter ->
            value?.forEach {
              listItemWriter.writeString(it)
            }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.h("channel", "channel", null, true, null),
        f6.q_2.g("errors", "errors", null, true, null)
      )

      /**
       * Each error string is forced non-null, matching List<String> in the payload; a null entry
       * throws.
       */
      fun create(reader: h6.o_2): CreateChannel {
        return CreateChannel(
          reader.a(RESPONSE_FIELDS[0])!!,
          reader.i<Channel>(RESPONSE_FIELDS[1]) { responseReader -> Channel.create(responseReader) },
          reader.j<String>(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readString() }?.map { it!! }
        )
      }
    }
  }

  companion object {
    /**
     * Sent in place of the document when queries are persisted; it must change whenever
     * QUERY_DOCUMENT changes.
     */
    private const val OPERATION_ID = "c7397bfc9fe98f9ccbf7df0e904e5037fff288fc834411a4fa0841d6120a2468"

    /**
     * The selection sets here must stay in step with every RESPONSE_FIELDS array and the
     * ChatMessageDetails fragment class, or the parsers will read fields that were never
     * requested.
     */
    private val QUERY_DOCUMENT = h6.k_2.a("mutation createChannel(\$user_guids: [String!]!, \$confirmed: Boolean!) {\n" +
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

    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      override fun name(): String {
        return "createChannel"
      }
    }
  }
}

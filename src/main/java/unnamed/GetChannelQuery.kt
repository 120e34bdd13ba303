/*
 * Defines the getChannel GraphQL query for Apollo: three optional inputs, the minified query text,
 * and nested model classes that turn the response into typed objects and back. The caller sets any
 * of guid, messageFirst and userGuids. variables() exposes only the defined ones, and
 * composeRequestBody passes the query to Apollo's body composer. When a response is read,
 * Data.parse reads the channel. Channel.parse reads its scalars, reads users through User.parse,
 * and reads messages through Messages.parse, which hands off to Fragments.parse and
 * MessagesFragment.map. Each nested type's parse and marshaller index one RESPONSE_FIELDS array by
 * position, so the array order, the read order and the write order must stay in step.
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
import java.util.Date
import apollo.OperationDefaults

class GetChannelQuery(
    val guid: Input<String> = Input.absent(),
    val messageFirst: Input<Int> = Input.absent(),
    val userGuids: Input<List<String>> = Input.absent()
) : Query<GetChannelQuery.Data, GetChannelQuery.Data, Operation.Variables>, OperationDefaults<GetChannelQuery.Data, GetChannelQuery.Data, Operation.Variables> {

    /**
     * Identifies QUERY_DOCUMENT for persisted queries, so this value and the query text have to be
     * kept in step whenever the text is edited.
     */
    override fun operationId(): String {
        return "f789f5d4ebaca2447945150479265987044bad01ea8a1dbc9d223d33b7cd0522"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Each call builds a new mapper object rather than sharing one.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseMapper()
    }

    /**
     * Data is both the raw type and the wrapped type in the Query signature, so parsed data passes
     * through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The flags decide whether the body carries the persisted-query id from operationId, the
        // QUERY_DOCUMENT text, or both. The variables from variables() are written through the
        // given scalar adapters.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun variables(): Operation.Variables {
        return _variables
    }

    // Only variables that were explicitly set are sent with the request
    @Transient
    private val _variables: Operation.Variables = object : Operation.Variables() {
        // For GetChannelQuery(guid = Input.fromNullable("g1")) the map is {guid=g1}. messageFirst
        // and userGuids are absent, so their keys are left out instead of being sent as null.
        override fun valueMap(): Map<String, Any?> {
            val _valueMap = mutableMapOf<String, Any?>()
            // An Input built from a null value still counts as defined, so its key is written with
            // a null value. That is not the same as leaving the key out.
            if (guid.defined) {
                _valueMap["guid"] = guid.value
            }
            if (messageFirst.defined) {
                _valueMap["messageFirst"] = messageFirst.value
            }
            if (userGuids.defined) {
                _valueMap["userGuids"] = userGuids.value
            }
            return _valueMap
        }

        override fun marshaller(): InputFieldMarshaller {
            return UserGuidsMarshaller(this@GetChannelQuery)
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Equality compares the same three inputs that hashCode combines, which keeps the two
     * consistent when queries are used as map or set keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetChannelQuery) return false

        if (guid != other.guid) {
            return false
        }
        if (messageFirst != other.messageFirst) {
            return false
        }
        if (userGuids != other.userGuids) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier mix. With input hashes 1, 2 and 3, the result is 31*(31*1+2)+3 =
        // 1026.
        var result = guid.hashCode()
        result = 31 * result + messageFirst.hashCode()
        result = 31 * result + userGuids.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetChannelQuery(guid=$guid, messageFirst=$messageFirst, userGuids=$userGuids)"
    }

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the string, so the GraphQL variable markers are
         * not taken as Kotlin templates. The alias messages stands for channelMessages with a
         * fixed newest-first order and a page size of $messageFirst. Both fragment definitions
         * travel inside the document because the selections spread them.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query getChannel(${'$'}guid: ID, ${'$'}messageFirst: Int, ${'$'}userGuids: [String!]) {\n" +
                    "  channel(guid: ${'$'}guid, chatUserGuids: ${'$'}userGuids) {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    guid\n" +
                    "    displayName\n" +
                    "    previewText\n" +
                    "    unread\n" +
                    "    updatedAt\n" +
                    "    users {\n" +
                    "      __typename\n" +
                    "      guid\n" +
                    "      name\n" +
                    "      lastName\n" +
                    "      fullName\n" +
                    "      profileImageUrl\n" +
                    "      isMe\n" +
                    "      email\n" +
                    "      contactTypeFormatted\n" +
                    "    }\n" +
                    "    messages: channelMessages(order: \"createdAt DESC\", first: ${'$'}messageFirst) {\n" +
                    "      __typename\n" +
                    "      ...MessagesFragment\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment MessagesFragment on ChannelMessageConnectionWithTotalCount {\n" +
                    "  __typename\n" +
                    "  pageInfo {\n" +
                    "    __typename\n" +
                    "    startCursor\n" +
                    "    endCursor\n" +
                    "    hasNextPage\n" +
                    "    hasPreviousPage\n" +
                    "  }\n" +
                    "  nodes {\n" +
                    "    __typename\n" +
                    "    ...ChatMessageDetails\n" +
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
                    "}"
        )

        /**
         * Returns getChannel, matching the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getChannel"
            }
        }
    }

    data class Data(
        val channel: Channel?
    ) : Operation.Data {

        /**
         * A null channel is written as a null object, mirroring the nullable field.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], channel?.marshaller())
            }
        }

        companion object {
            /**
             * The argument maps mark guid and chatUserGuids as references to query variables, so
             * Apollo fills in the variable values when it resolves the field. The schema argument
             * chatUserGuids takes the variable named userGuids. The true flag makes the field
             * optional, matching the nullable channel.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
                "channel", "channel", mapOf<String, Any>(
                    "guid" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "guid"
                    ),
                    "chatUserGuids" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "userGuids"
                    )
                ),
                true,
                null
            )
            )

            /**
             * The lambda runs only when the response holds an object for channel. A null channel
             * yields Data(null) without calling Channel.parse.
             */
            fun parse(reader: ResponseReader): Data {
                val channel = reader.readObject<Channel>(RESPONSE_FIELDS[0]) { channelReader ->
                    Channel.parse(channelReader)
                }
                return Data(channel)
            }
        }
    }

    data class Channel(
        val __typename: String,
        val id: String,
        val guid: String,
        val displayName: String?,
        val previewText: String?,
        val unread: Boolean,
        val updatedAt: Date?,
        val users: List<User>?,
        val messages: Messages?
    ) {

        /**
         * Writes each field at the same index that parse reads it from, so a written Channel can
         * be read back by parse.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id and guid go through writeCustom so the ID scalar adapter formats them,
                // matching how parse reads them.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.guid)
                writer.writeString(RESPONSE_FIELDS[3], this.displayName)
                writer.writeString(RESPONSE_FIELDS[4], this.previewText)
                writer.writeBoolean(RESPONSE_FIELDS[5], this.unread)
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this.updatedAt)
                // A null user list is written as null. Otherwise each user is written as a nested
                // object by its own marshaller.
                writer.writeList(RESPONSE_FIELDS[7], this.users) { items, listItemWriter ->
                    items?.forEach { user ->
                        listItemWriter.writeObject(user.marshaller())
                    }
                }
                writer.writeObject(RESPONSE_FIELDS[8], this.messages?.marshaller())
            }
        }

        companion object {
            /**
             * Positions in this array are the contract for parse and marshaller: index 8 must stay
             * messages, and a new field has to be appended along with a matching read and write.
             * Entries flagged true are nullable, like the matching constructor parameters. The
             * messages entry pairs the response name messages with the schema field
             * channelMessages. It also repeats the literal order argument and the messageFirst
             * variable from the query text.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("displayName", "displayName", null, true, null),
                ResponseField.forString("previewText", "previewText", null, true, null),
                ResponseField.forBoolean("unread", "unread", null, false, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomScalar.ISO8601DATETIME, null),
                ResponseField.forList("users", "users", null, true, null),
                ResponseField.forObject(
                    "messages", "channelMessages", mapOf<String, Any>(
                        "order" to "createdAt DESC",
                        "first" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "messageFirst"
                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * Reads every field in array order, then builds the Channel. The !! on __typename, id,
             * guid and unread makes a missing non-null value fail with a NullPointerException
             * instead of yielding a partial object.
             */
            fun parse(reader: ResponseReader): Channel {
                val _typename = reader.readString(RESPONSE_FIELDS[0])
                val _id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val displayName = reader.readString(RESPONSE_FIELDS[3])
                val previewText = reader.readString(RESPONSE_FIELDS[4])
                val unread = reader.readBoolean(RESPONSE_FIELDS[5])
                // updatedAt is read through the adapter registered for
                // CustomScalar.ISO8601DATETIME, which produces the Date. The value stays null when
                // the field is null.
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                // The list itself may be null, but map { it!! } rejects any null element inside
                // it.
                val users = reader.readList<User>(RESPONSE_FIELDS[7]) { listItemReader ->
                    listItemReader.readObject<User> { userReader ->
                        User.parse(userReader)
                    }
                }?.map { it!! }
                // Messages.parse receives a reader positioned on the messages object. It runs only
                // when that object is present.
                val messages = reader.readObject<Messages>(RESPONSE_FIELDS[8]) { messagesReader ->
                    Messages.parse(messagesReader)
                }
                return Channel(_typename!!,
                               _id!!,
                               guid!!,
                               displayName,
                               previewText,
                               unread!!,
                               updatedAt,
                               users,
                               messages)
            }
        }
    }

    data class Messages(
        val __typename: String,
        val fragments: Fragments
    ) {

        /**
         * The fragment's fields are written into the same writer, beside __typename, mirroring how
         * parse reads them from a single object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                this.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                )
            )

            /**
             * The same reader is handed to Fragments.parse because the fragment's fields sit in
             * the messages object itself rather than under a separate key.
             */
            fun parse(reader: ResponseReader): Messages {
                val _typename = reader.readString(RESPONSE_FIELDS[0])
                val fragments = Fragments.parse(reader)
                return Messages(_typename!!,
                                fragments)
            }
        }

        data class Fragments(
            val messagesFragment: MessagesFragment
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this.messagesFragment.marshaller())
                }
            }

            companion object {
                /**
                 * A single fragment entry, read through readFragment from the current object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * MessagesFragment.map builds the fragment from the reader. The !! requires a
                 * non-null result, so a missing fragment fails here.
                 */
                fun parse(reader: ResponseReader): Fragments {
                    val messagesFragment =
                        reader.readFragment<MessagesFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                            MessagesFragment.map(fragmentReader)
                        }
                    return Fragments(messagesFragment!!)
                }
            }
        }
    }

    data class User(
        val __typename: String,
        val guid: String,
        val name: String,
        val lastName: String,
        val fullName: String,
        val profileImageUrl: String?,
        val isMe: Boolean,
        val email: String?,
        val contactTypeFormatted: String?
    ) {

        companion object {
            /**
             * guid is an ID custom scalar read as String. name, lastName, fullName, isMe and
             * __typename are declared non-null, while profileImageUrl, email and
             * contactTypeFormatted are nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("lastName", "lastName", null, false, null),
                ResponseField.forString("fullName", "fullName", null, false, null),
                ResponseField.forString("profileImageUrl", "profileImageUrl", null, true, null),
                ResponseField.forBoolean("isMe", "isMe", null, false, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("contactTypeFormatted", "contactTypeFormatted", null, true, null)
            )

            /**
             * Unlike Channel.parse, each non-null field is checked with !! as soon as it is read,
             * so the first missing one stops parsing with a NullPointerException. The fields after
             * it are never read.
             */
            fun parse(reader: ResponseReader): User {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                val guid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val lastName = reader.readString(RESPONSE_FIELDS[3])!!
                val fullName = reader.readString(RESPONSE_FIELDS[4])!!
                val profileImageUrl = reader.readString(RESPONSE_FIELDS[5])
                val isMe = reader.readBoolean(RESPONSE_FIELDS[6])!!
                val email = reader.readString(RESPONSE_FIELDS[7])
                val contactTypeFormatted = reader.readString(RESPONSE_FIELDS[8])
                return User(typename,
                            guid,
                            name,
                            lastName,
                            fullName,
                            profileImageUrl,
                            isMe,
                            email,
                            contactTypeFormatted)
            }
        }

        /**
         * Writes the nine fields in RESPONSE_FIELDS order, the same order parse reads them. This
         * lets Channel.marshaller nest each user and have it read back intact.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, guid)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeString(RESPONSE_FIELDS[3], lastName)
                writer.writeString(RESPONSE_FIELDS[4], fullName)
                writer.writeString(RESPONSE_FIELDS[5], profileImageUrl)
                writer.writeBoolean(RESPONSE_FIELDS[6], isMe)
                writer.writeString(RESPONSE_FIELDS[7], email)
                writer.writeString(RESPONSE_FIELDS[8], contactTypeFormatted)
            }
        }
    }
}

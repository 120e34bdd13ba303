/*
 * Defines the channel-list GraphQL query along with the model types its response is read into and
 * written back out from. A GetChannelsQuery holds two optional inputs, after and search, and
 * exposes them as variables. It also supplies the minified query text, the operation id and name,
 * and a request-body composer. Each nested data class pairs a FIELDS array with an invoke(reader)
 * that builds the object from a response and a marshaller() that writes it back. The readers and
 * writers look fields up by index, so each FIELDS order must match the read and write order in the
 * same class. All of this must stay consistent with the selection in QUERY_DOCUMENT.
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
import java.util.Date
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
/**
 * Both inputs default to absent. A query built with no arguments therefore sends neither variable
 * and asks for the first 50 channels with no search filter.
 */
class GetChannelsQuery(after: Input<String> = Input.absent(), search: Input<String> = Input.absent()) : Query<GetChannelsQuery.Data, GetChannelsQuery.Data, Operation.Variables>, OperationDefaults<GetChannelsQuery.Data, GetChannelsQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    val after: Input<String> = after

    val search: Input<String> = search

    /**
     * Returns the same Variables object on every call; it reads the current after and search
     * fields of this query instead of copying them.
     */
    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // Writing the variables to the request is handed to PaginationVariablesWriter, which
            // is given this query instance.
            return PaginationVariablesWriter(this@GetChannelsQuery)
        }

        // Only defined inputs are added. For example, after = "abc" with search absent gives
        // {"after": "abc"}, and both absent give an empty map. An input that is defined but holds
        // null is still added, with a null value.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().also {
                if (this@GetChannelsQuery.after.defined) {
                    it["after"] = this@GetChannelsQuery.after.value
                }
                if (this@GetChannelsQuery.search.defined) {
                    it["search"] = this@GetChannelsQuery.search.value
                }
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the raw and the wrapped result type, so the response data passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The library calls this to get the mapper for the response; a new DataMapper is created on
     * each call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * Two queries are equal when both their after and their search inputs are equal, so equality
     * rests on Input's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetChannelsQuery) {
            return false
        }

        if (after != other.after) {
            return false
        }

        if (search != other.search) {
            return false
        }

        return true
    }

    /**
     * Combines the two input hashes the same way equals compares them. For example, hashes 7 and 3
     * give 31 * 7 + 3 = 220.
     */
    override fun hashCode(): Int {
        var result: Int = after.hashCode()
        result = 31 * result + search.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetChannelsQuery(after=$after, search=$search)"
    }

    /**
     * Delegates entirely to OperationRequestBodyComposer. The two flags decide whether the query
     * text and the persisted-query id are placed in the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {
        /**
         * Minified once, when the companion is first loaded. The page size of 50 written here must
         * agree with the "first" argument in Data's FIELDS, and every selected field must have a
         * matching entry in the nested FIELDS arrays.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getChannels(\$after: String, \$search: String) {\n" +
                "  user {\n" +
                "    __typename\n" +
                "    guid\n" +
                "    account_type\n" +
                "    name\n" +
                "    last_name\n" +
                "    full_name\n" +
                "  }\n" +
                "  channels(first: 50, after: \$after, search: \$search) {\n" +
                "    __typename\n" +
                "    pageInfo {\n" +
                "      __typename\n" +
                "      endCursor\n" +
                "      hasNextPage\n" +
                "    }\n" +
                "    edges {\n" +
                "      __typename\n" +
                "      node {\n" +
                "        __typename\n" +
                "        id\n" +
                "        guid\n" +
                "        displayName\n" +
                "        unread\n" +
                "        previewText\n" +
                "        updatedAt\n" +
                "        userGuidsString\n" +
                "        users {\n" +
                "          __typename\n" +
                "          name\n" +
                "          lastName\n" +
                "          guid\n" +
                "          profileImageUrl\n" +
                "          isMe\n" +
                "          email\n" +
                "          contactTypeFormatted\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  effective_servicer_profile_settings {\n" +
                "    __typename\n" +
                "    content_setting {\n" +
                "      __typename\n" +
                "      chat_disclaimer\n" +
                "    }\n" +
                "  }\n" +
                "}")

        /**
         * Returned by operationId(). It is a fixed constant, so it does not change by itself when
         * QUERY_DOCUMENT is edited.
         */
        const val OPERATION_ID: String = "d25c8f700dcf023c0f354c768c52dbafe73d83fe852eea40befc53ea5d4410d5"

        /**
         * Returns "getChannels", the same name the query text declares.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getChannels"
        }
    }

    /**
     * The user selection; only __typename and guid are required, and the four name and account
     * fields may be null.
     */
    data class CurrentUser(val __typename: String, val guid: String, val account_type: String?, val name: String?, val last_name: String?, val full_name: String?) {
        /**
         * Writes the fields in FIELDS order; guid goes through the custom-scalar path because its
         * field is declared with CustomScalar.ID.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.__typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.guid)
                writer.writeString(FIELDS[2], this.account_type)
                writer.writeString(FIELDS[3], this.name)
                writer.writeString(FIELDS[4], this.last_name)
                writer.writeString(FIELDS[5], this.full_name)
            }
        }

        override fun toString(): String {
            return "User(__typename=$__typename, guid=$guid, account_type=$account_type, name=$name, last_name=$last_name, full_name=$full_name)"
        }

        companion object {
            /**
             * Indexes 0 to 5 are used directly by invoke and marshaller, so inserting or
             * reordering entries here shifts every lookup.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("account_type", "account_type", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("last_name", "last_name", null, true, null),
                ResponseField.forString("full_name", "full_name", null, true, null)
            )

            /**
             * Non-null fields use !!, so a response missing __typename or guid throws here instead
             * of building a CurrentUser with an empty value.
             */
            operator fun invoke(reader: ResponseReader): GetChannelsQuery.CurrentUser {
                val __typename = reader.readString(FIELDS[0])!!
                val guid = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val account_type = reader.readString(FIELDS[2])
                val name = reader.readString(FIELDS[3])
                val last_name = reader.readString(FIELDS[4])
                val full_name = reader.readString(FIELDS[5])
                return GetChannelsQuery.CurrentUser(__typename = __typename, guid = guid, account_type = account_type, name = name, last_name = last_name, full_name = full_name)
            }
        }
    }

    /**
     * Paging state for the channel list. endCursor may be null, for example when the page is
     * empty, but hasNextPage is always present.
     */
    data class PageInfo(val __typename: String, val endCursor: String?, val hasNextPage: Boolean) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.__typename)
                writer.writeString(FIELDS[1], this.endCursor)
                writer.writeBoolean(FIELDS[2], this.hasNextPage)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("endCursor", "endCursor", null, true, null),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null)
            )

            /**
             * hasNextPage is read as a nullable Boolean and forced with !!. A missing value fails
             * the read instead of defaulting to false.
             */
            operator fun invoke(reader: ResponseReader): GetChannelsQuery.PageInfo {
                val __typename = reader.readString(FIELDS[0])!!
                val endCursor = reader.readString(FIELDS[1])
                val hasNextPage = reader.readBoolean(FIELDS[2])!!
                return GetChannelsQuery.PageInfo(__typename = __typename, endCursor = endCursor, hasNextPage = hasNextPage)
            }
        }
    }

    /**
     * One participant of a channel. name, lastName, guid and isMe are required, while
     * profileImageUrl, email and contactTypeFormatted may be null.
     */
    data class User(val __typename: String, val name: String, val lastName: String, val guid: String, val profileImageUrl: String?, val isMe: Boolean, val email: String?, val contactTypeFormatted: String?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.__typename)
                writer.writeString(FIELDS[1], this.name)
                writer.writeString(FIELDS[2], this.lastName)
                writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, this.guid)
                writer.writeString(FIELDS[4], this.profileImageUrl)
                writer.writeBoolean(FIELDS[5], this.isMe)
                writer.writeString(FIELDS[6], this.email)
                writer.writeString(FIELDS[7], this.contactTypeFormatted)
            }
        }

        override fun toString(): String {
            return "User1(__typename=$__typename, name=$name, lastName=$lastName, guid=$guid, profileImageUrl=$profileImageUrl, isMe=$isMe, email=$email, contactTypeFormatted=$contactTypeFormatted)"
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("lastName", "lastName", null, false, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("profileImageUrl", "profileImageUrl", null, true, null),
                ResponseField.forBoolean("isMe", "isMe", null, false, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("contactTypeFormatted", "contactTypeFormatted", null, true, null)
            )

            /**
             * Reads in FIELDS order. Any of the four required fields arriving null stops the whole
             * parse with an exception.
             */
            operator fun invoke(reader: ResponseReader): GetChannelsQuery.User {
                val __typename = reader.readString(FIELDS[0])!!
                val name = reader.readString(FIELDS[1])!!
                val lastName = reader.readString(FIELDS[2])!!
                val guid = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
                val profileImageUrl = reader.readString(FIELDS[4])
                val isMe = reader.readBoolean(FIELDS[5])!!
                val email = reader.readString(FIELDS[6])
                val contactTypeFormatted = reader.readString(FIELDS[7])
                return GetChannelsQuery.User(__typename = __typename, name = name, lastName = lastName, guid = guid, profileImageUrl = profileImageUrl, isMe = isMe, email = email, contactTypeFormatted = contactTypeFormatted)
            }
        }
    }

    /**
     * One channel. id and guid are both ID custom scalars, and updatedAt is parsed into a
     * java.util.Date through the ISO8601DATETIME scalar.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val displayName: String?,
        val unread: Boolean,
        val previewText: String?,
        val updatedAt: Date?,
        val userGuidsString: String?,
        val users: List<User>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.__typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this.guid)
                writer.writeString(FIELDS[3], this.displayName)
                writer.writeBoolean(FIELDS[4], this.unread)
                writer.writeString(FIELDS[5], this.previewText)
                // updatedAt may be null and is passed through the custom writer as is, so
                // serialization back to a response uses the same scalar type as reading.
                writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, this.updatedAt)
                writer.writeString(FIELDS[7], this.userGuidsString)
                // A null users list is handed to writeList as null, and the lambda then writes
                // nothing. Each present user is written through its own marshaller.
                writer.writeList(FIELDS[8], this.users) { value, listItemWriter ->
                    value?.forEach { user ->
                        listItemWriter.writeObject(user.marshaller())
                    }
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("displayName", "displayName", null, true, null),
                ResponseField.forBoolean("unread", "unread", null, false, null),
                ResponseField.forString("previewText", "previewText", null, true, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomScalar.ISO8601DATETIME, null),
                ResponseField.forString("userGuidsString", "userGuidsString", null, true, null),
                ResponseField.forList("users", "users", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): GetChannelsQuery.Node {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
                val displayName = reader.readString(FIELDS[3])
                val unread = reader.readBoolean(FIELDS[4])!!
                val previewText = reader.readString(FIELDS[5])
                // Unlike id and guid, updatedAt is not forced non-null, so a channel with no
                // timestamp still parses.
                val updatedAt = reader.readCustomType<Date>(FIELDS[6] as ResponseField.CustomTypeField)
                val userGuidsString = reader.readString(FIELDS[7])
                // Every list entry must be present; a missing user fails the read
                val users = reader.readList<User>(FIELDS[8]) { listItemReader ->
                    listItemReader.readObject<User> { userReader -> User(userReader) }
                }?.map { it!! }
                return GetChannelsQuery.Node(__typename = __typename, id = id, guid = guid, displayName = displayName, unread = unread, previewText = previewText, updatedAt = updatedAt, userGuidsString = userGuidsString, users = users)
            }
        }
    }

    /**
     * Wraps a single node; the node is nullable and is written as a null object when absent.
     */
    data class Edge(val __typename: String, val node: Node?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.__typename)
                writer.writeObject(FIELDS[1], this.node?.marshaller())
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("node", "node", null, true, null)
            )

            /**
             * readObject returns null for a null node, so an edge can exist with no channel behind
             * it.
             */
            operator fun invoke(reader: ResponseReader): GetChannelsQuery.Edge {
                val __typename = reader.readString(FIELDS[0])!!
                val node = reader.readObject<Node>(FIELDS[1]) { nodeReader -> Node(nodeReader) }
                return GetChannelsQuery.Edge(__typename = __typename, node = node)
            }
        }
    }

    /**
     * A page of channels. pageInfo is required, while edges may be null, and individual edges may
     * also be null.
     */
    data class Channels(val __typename: String, val pageInfo: PageInfo, val edges: List<Edge?>?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.__typename)
                // pageInfo is non-null in this type, so its marshaller is called directly without
                // a null check.
                writer.writeObject(FIELDS[1], this.pageInfo.marshaller())
                writer.writeList(FIELDS[2], this.edges) { value, listItemWriter ->
                    value?.forEach { edge ->
                        listItemWriter.writeObject(edge?.marshaller())
                    }
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
                ResponseField.forList("edges", "edges", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): GetChannelsQuery.Channels {
                val __typename = reader.readString(FIELDS[0])!!
                val pageInfo = reader.readObject<PageInfo>(FIELDS[1]) { pageInfoReader -> PageInfo(pageInfoReader) }!!
                // Unlike Node.users, null entries are kept here, which is why edges has the type
                // List<Edge?>.
                val edges = reader.readList<Edge>(FIELDS[2]) { listItemReader ->
                    listItemReader.readObject<Edge> { edgeReader -> Edge(edgeReader) }
                }
                return GetChannelsQuery.Channels(__typename = __typename, pageInfo = pageInfo, edges = edges)
            }
        }
    }

    /**
     * Holds the chat disclaimer text, which the reader requires to be non-null.
     */
    data class Content_setting(val __typename: String, val chat_disclaimer: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.__typename)
                writer.writeString(FIELDS[1], this.chat_disclaimer)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("chat_disclaimer", "chat_disclaimer", null, false, null)
            )

            /**
             * Both values are forced with !!, so a missing chat_disclaimer fails the read of the
             * enclosing settings object.
             */
            operator fun invoke(reader: ResponseReader): GetChannelsQuery.Content_setting {
                val __typename = reader.readString(FIELDS[0])!!
                val chat_disclaimer = reader.readString(FIELDS[1])!!
                return GetChannelsQuery.Content_setting(__typename = __typename, chat_disclaimer = chat_disclaimer)
            }
        }
    }

    /**
     * Settings container whose only selected child is content_setting, which is required.
     */
    data class Effective_servicer_profile_settings(val __typename: String, val content_setting: Content_setting) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.__typename)
                writer.writeObject(FIELDS[1], this.content_setting.marshaller())
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("content_setting", "content_setting", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): GetChannelsQuery.Effective_servicer_profile_settings {
                val __typename = reader.readString(FIELDS[0])!!
                // The nested object is required. A null content_setting throws here even though
                // the outer settings field in Data is itself nullable.
                val content_setting = reader.readObject<Content_setting>(FIELDS[1]) { settingReader -> Content_setting(settingReader) }!!
                return GetChannelsQuery.Effective_servicer_profile_settings(__typename = __typename, content_setting = content_setting)
            }
        }
    }

    /**
     * The root of the response. Each of the three top-level objects is nullable and read
     * independently, so for example channels can be present while user is null.
     */
    data class Data(val user: CurrentUser?, val channels: Channels?, val effective_servicer_profile_settings: Effective_servicer_profile_settings?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], this.user?.marshaller())
                writer.writeObject(FIELDS[1], this.channels?.marshaller())
                writer.writeObject(FIELDS[2], this.effective_servicer_profile_settings?.marshaller())
            }
        }

        companion object {
            /**
             * The channels entry records its arguments: a literal first of "50", plus after and
             * search given as variable references by name. These must match the arguments in
             * QUERY_DOCUMENT.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("user", "user", null, true, null),
                ResponseField.forObject(
                    "channels",
                    "channels",
                    mapOf(Pair("first", "50"), Pair("after", mapOf(Pair("kind", "Variable"), Pair("variableName", "after"))), Pair("search", mapOf(Pair("kind", "Variable"), Pair("variableName", "search")))),
                    true,
                    null
                ),
                ResponseField.forObject("effective_servicer_profile_settings", "effective_servicer_profile_settings", null, true, null)
            )

            /**
             * Reads the three root fields in FIELDS order, and each nested invoke parses its own
             * subtree. A failure inside any required nested field propagates out of this call.
             */
            operator fun invoke(reader: ResponseReader): GetChannelsQuery.Data {
                val user = reader.readObject<CurrentUser>(FIELDS[0]) { userReader -> CurrentUser(userReader) }
                val channels = reader.readObject<Channels>(FIELDS[1]) { channelsReader -> Channels(channelsReader) }
                val effective_servicer_profile_settings = reader.readObject<Effective_servicer_profile_settings>(FIELDS[2]) { settingsReader -> Effective_servicer_profile_settings(settingsReader) }
                return GetChannelsQuery.Data(user = user, channels = channels, effective_servicer_profile_settings = effective_servicer_profile_settings)
            }
        }
    }
}

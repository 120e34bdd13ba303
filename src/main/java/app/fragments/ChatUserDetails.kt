/*
 * Converts the response of a GraphQL fragment over a paginated chat-user connection into nested
 * Kotlin data classes, and writes those classes back out. Each class's companion fromResponse
 * reads its fields through an Apollo ResponseReader and hands nested objects to the matching child
 * reader: PageInfo, then each Edge, then its Node. Each marshaller walks the same tree through a
 * ResponseWriter. Every class keeps its own private FIELDS array, and both directions address that
 * array by position, so the array order and the indices used in reading and writing must stay in
 * step.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ChatUserDetails(
    val __typename: String,
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
) {
    /**
     * Writes the same three fields that fromResponse reads, with the same FIELDS indices, so a
     * written object can be read back into an equal instance.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(FIELDS.get(0), __typename)
            writer.writeObject(FIELDS.get(1), pageInfo.marshaller())
            // A null edges list is passed to writeList as null. A null element inside the list
            // goes to writeObject as null, because it?.marshaller() gives null for it.
            writer.writeList(FIELDS.get(2), edges) { list, listItemWriter -> list?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }
    }

    companion object {
        /**
         * Order matters because entries are looked up by index, not by name. The fourth argument
         * of each factory is the optional flag, which is true only for edges here. Reordering
         * these entries would pair values with the wrong response names.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
            ResponseField.forList("edges", "edges", null, true, null)
        )

        const val FIELD_COUNT: Int = 8

        private const val QUERY_DOCUMENT: String = "fragment ChatUserDetails on ChatUserConnection {\n" +
                "  __typename\n" +
                "  pageInfo {\n" +
                "    __typename\n" +
                "    endCursor\n" +
                "    hasNextPage\n" +
                "  }\n" +
                "  edges {\n" +
                "    __typename\n" +
                "    node {\n" +
                "      __typename\n" +
                "      name\n" +
                "      lastName\n" +
                "      fullName\n" +
                "      guid\n" +
                "      profileImageUrl\n" +
                "      isMe\n" +
                "      email\n" +
                "      contactTypeFormatted\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * __typename and pageInfo are forced with !!, so a response missing either one throws a
         * NullPointerException. The edges list may come back null, and so may any single element
         * of it.
         */
        fun fromResponse(reader: ResponseReader): ChatUserDetails {
            return ChatUserDetails(
                reader.readString(FIELDS.get(0))!!,
                reader.readObject(FIELDS.get(1)) { PageInfo.fromResponse(it) }!!,
                reader.readList(FIELDS.get(2)) { listReader ->
                    listReader.readObject { Edge.fromResponse(it) }
                }
            )
        }
    }

    /**
     * Cursor-based paging state for the connection: endCursor may be null, while hasNextPage is
     * required.
     */
    data class PageInfo(
        val __typename: String,
        val endCursor: String?,
        val hasNextPage: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS.get(0), __typename)
                writer.writeString(FIELDS.get(1), endCursor)
                writer.writeBoolean(FIELDS.get(2), hasNextPage)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("endCursor", "endCursor", null, true, null),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null)
            )

            /**
             * hasNextPage is forced with !!, so a null or absent boolean fails while reading
             * instead of defaulting to false.
             */
            fun fromResponse(reader: ResponseReader): PageInfo {
                return PageInfo(
                    reader.readString(FIELDS.get(0))!!,
                    reader.readString(FIELDS.get(1)),
                    reader.readBoolean(FIELDS.get(2))!!
                )
            }
        }
    }

    /**
     * One entry of the edges list, wrapping a user node that may be null.
     */
    data class Edge(
        val __typename: String,
        val node: Node?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS.get(0), __typename)
                // A null node is written as a null object rather than being skipped.
                writer.writeObject(FIELDS.get(1), node?.marshaller())
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("node", "node", null, true, null)
            )

            /**
             * The node is read only when present; a null node leaves Edge.node null without
             * calling Node.fromResponse.
             */
            fun fromResponse(reader: ResponseReader): Edge {
                return Edge(
                    reader.readString(FIELDS.get(0))!!,
                    reader.readObject(FIELDS.get(1)) { Node.fromResponse(it) }
                )
            }
        }
    }

    /**
     * Required user fields are non-null Strings and a Boolean; only the image URL, email and
     * formatted contact type may be absent.
     */
    data class Node(
        val __typename: String,
        val name: String,
        val lastName: String,
        val fullName: String,
        val guid: String,
        val profileImageUrl: String?,
        val isMe: Boolean,
        val email: String?,
        val contactTypeFormatted: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS.get(0), __typename)
                writer.writeString(FIELDS.get(1), name)
                writer.writeString(FIELDS.get(2), lastName)
                writer.writeString(FIELDS.get(3), fullName)
                // The cast is needed because FIELDS is typed as plain ResponseField. guid is
                // written through the custom-scalar path tied to CustomScalar.ID rather than as a
                // plain string.
                writer.writeCustom(FIELDS.get(4) as ResponseField.CustomTypeField, guid)
                writer.writeString(FIELDS.get(5), profileImageUrl)
                writer.writeBoolean(FIELDS.get(6), isMe)
                writer.writeString(FIELDS.get(7), email)
                writer.writeString(FIELDS.get(8), contactTypeFormatted)
            }
        }

        companion object {
            /**
             * Nine entries, indices 0 to 8. Index 4 must remain a forCustomType entry, because
             * both reading and writing cast it to CustomTypeField and would throw
             * ClassCastException otherwise.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("lastName", "lastName", null, false, null),
                ResponseField.forString("fullName", "fullName", null, false, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("profileImageUrl", "profileImageUrl", null, true, null),
                ResponseField.forBoolean("isMe", "isMe", null, false, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("contactTypeFormatted", "contactTypeFormatted", null, true, null)
            )

            /**
             * Reads fields in index order. name, lastName, fullName, guid and isMe are forced with
             * !!, so any of them arriving null aborts the whole read. guid is decoded through the
             * custom-type reader as a String.
             */
            fun fromResponse(reader: ResponseReader): Node {
                return Node(
                    reader.readString(FIELDS.get(0))!!,
                    reader.readString(FIELDS.get(1))!!,
                    reader.readString(FIELDS.get(2))!!,
                    reader.readString(FIELDS.get(3))!!,
                    reader.readCustomType<String>(FIELDS.get(4) as ResponseField.CustomTypeField)!!,
                    reader.readString(FIELDS.get(5)),
                    reader.readBoolean(FIELDS.get(6))!!,
                    reader.readString(FIELDS.get(7)),
                    reader.readString(FIELDS.get(8))
                )
            }
        }
    }
}

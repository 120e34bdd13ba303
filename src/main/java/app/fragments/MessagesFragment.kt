/*
 * Turns one page of a GraphQL message-connection response into immutable Kotlin values and back:
 * map pulls fields from a ResponseReader, and marshaller pushes the same fields to a writer.
 * MessagesFragment holds the page's type name, a PageInfo with cursors and paging flags, and a
 * possibly null list of possibly null Node entries. Each Node reads its type name and then hands
 * the same reader to Fragments, which passes the message body to ChatMessageDetails. Every class
 * indexes its own companion FIELDS array, so reading and writing stay in step only while the index
 * order matches the order the methods use.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class MessagesFragment(
  val __typename: String,

  val pageInfo: PageInfo,

  val nodes: List<Node?>?
) {
  /**
   * Writes fields in FIELDS order; a null nodes list is passed straight to writeList, and a null
   * entry inside the list is written as a null object.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeObject(FIELDS[1], pageInfo.marshaller())
    writer.writeList(FIELDS[2], nodes) { value, listItemWriter ->
      value?.forEach { value_ ->
        listItemWriter.writeObject(value_?.marshaller())
      }
    }
  }

  companion object {
    private const val FRAGMENT_DEFINITION: String = "fragment MessagesFragment on ChannelMessageConnectionWithTotalCount {\n" +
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
        "}"

    /**
     * Indexes 0 to 2 are shared by map and marshaller; only nodes is declared nullable, matching
     * the optional list in the constructor.
     */
    private val FIELDS:Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
      ResponseField.forList("nodes", "nodes", null, true, null)
    )

    fun map(reader: ResponseReader): MessagesFragment {
      // The !! turns a missing __typename or pageInfo into a NullPointerException instead of a
      // partly built object.
      val __typename = reader.readString(FIELDS[0])!!
      val pageInfo = reader.readObject(FIELDS[1]) { reader ->
        PageInfo.map(reader)
      }!!
      // Null elements are kept, so a response list such as [a, null, b] maps to a three-item list
      // with a null in the middle.
      val nodes = reader.readList(FIELDS[2]) { listItemReader ->
        listItemReader.readObject { reader ->
          Node.map(reader)
        }
      }
      return MessagesFragment(
        __typename = __typename,
        pageInfo = pageInfo,
        nodes = nodes
      )
    }
  }

  data class PageInfo(
    val __typename: String,

    val startCursor: String?,

    val endCursor: String?,

    val hasNextPage: Boolean,

    val hasPreviousPage: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], startCursor)
      writer.writeString(FIELDS[2], endCursor)
      writer.writeBoolean(FIELDS[3], hasNextPage)
      writer.writeBoolean(FIELDS[4], hasPreviousPage)
    }

    companion object {
      private val FIELDS:Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("startCursor", "startCursor", null, true, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null)
      )

      /**
       * Cursors stay null when absent, but both paging flags are non-nullable fields and fail fast
       * through !! if the reader returns null.
       */
      fun map(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(FIELDS[0])!!
        val startCursor = reader.readString(FIELDS[1])
        val endCursor = reader.readString(FIELDS[2])
        val hasNextPage = reader.readBoolean(FIELDS[3])!!
        val hasPreviousPage = reader.readBoolean(FIELDS[4])!!
        return PageInfo(
          __typename = __typename,
          startCursor = startCursor,
          endCursor = endCursor,
          hasNextPage = hasNextPage,
          hasPreviousPage = hasPreviousPage
        )
      }
    }
  }

  data class Node(
    val __typename: String,

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment's fields go through the same writer right after __typename, not into a nested
      // object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS:Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Node {
        val __typename = reader.readString(FIELDS[0])!!
        // Uses the same reader as the __typename read above, so the fragment fields come from the
        // same node object.
        val fragments = Fragments.map(reader)
        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val chatMessageDetails: ChatMessageDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(chatMessageDetails.marshaller())
      }

      companion object {
        private val FIELDS:Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // A null fragment result fails at the !!, so every Node must carry chat message details.
          val chatMessageDetails = reader.readFragment(FIELDS[0]) { reader ->
            ChatMessageDetails.invoke(reader)
          }!!
          return Fragments(
            chatMessageDetails = chatMessageDetails
          )
        }
      }
    }
  }
}

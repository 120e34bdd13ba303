/*
 * Models the PushMessageRecordList GraphQL fragment: a service object whose records connection
 * holds a page of up to 50 push-message records plus paging info. fromReader walks the response
 * top-down, from PushMessageRecordList to Records and then to PageInfo and each Node. PageInfo and
 * Node hand their spread fragment (PageInfoDetails or PushMessageRecordDetails) to a nested
 * Fragments class that reads from the same reader. marshaller mirrors that path to write the
 * object back. Each class keeps its own ROOT_FIELDS, and reads and writes index it by position, so
 * its entries must stay in step with the code.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class PushMessageRecordList(
  val __typename: String,
  val records: Records
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(ROOT_FIELDS[0], __typename)
    writer.writeObject(ROOT_FIELDS[1], records.marshaller())
  }

  data class Records(
    val __typename: String,
    val pageInfo: PageInfo,
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(ROOT_FIELDS[0], __typename)
      writer.writeObject(ROOT_FIELDS[1], pageInfo.marshaller())
      // A null nodes list is passed through as null. A null element is written as a null object,
      // because value?.marshaller() yields null.
      writer.writeList(ROOT_FIELDS[2], nodes) { list: List<Node?>?, listItemWriter: ResponseWriter.ListItemWriter ->
        list?.forEach { value: Node? ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * nodes is the only entry here declared optional (true), so its read result stays nullable,
       * unlike __typename and pageInfo.
       */
      val ROOT_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      fun fromReader(reader: ResponseReader): Records {
        val __typename: String = reader.readString(ROOT_FIELDS[0])!!
        val pageInfo: PageInfo = reader.readObject(ROOT_FIELDS[1]) { reader: ResponseReader ->
              PageInfo.fromReader(reader)
            }!!
        // Each list item is read as an object, and both the list and its items keep Kotlin
        // nullability. An absent nodes field therefore yields null rather than throwing.
        val nodes: List<Node?>? = reader.readList(ROOT_FIELDS[2]) { reader: ResponseReader.ListItemReader ->
              reader.readObject { reader: ResponseReader ->
                Node.fromReader(reader)
              }
            }
        return Records(
            __typename = __typename,
            pageInfo = pageInfo,
            nodes = nodes
        )
      }
    }
  }

  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(ROOT_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer as __typename, not as a nested
      // object, which matches the inline spread in the query.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoDetails: PageInfoDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoDetails.marshaller())
      }

      companion object {
        /**
         * fromReader passes this single entry to readFragment. The result is forced non-null with
         * !!, so a missing fragment throws.
         */
        val ROOT_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun fromReader(reader: ResponseReader): Fragments {
          val pageInfoDetails: PageInfoDetails = reader.readFragment(ROOT_FIELDS[0]) { reader: ResponseReader
                ->
            PageInfoDetails.map(reader)
          }!!
          return Fragments(
              pageInfoDetails = pageInfoDetails
          )
        }
      }
    }

    companion object {
      val ROOT_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forString("__typename", "__typename", null, false,
            null)
      )

      fun fromReader(reader: ResponseReader): PageInfo {
        val __typename: String = reader.readString(ROOT_FIELDS[0])!!
        // Fragments reads from the same reader as PageInfo, because the spread's fields sit
        // alongside __typename in the response.
        val fragments: Fragments = Fragments.fromReader(reader = reader)
        return PageInfo(
            __typename = __typename,
            fragments = fragments
        )
      }
    }
  }

  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(ROOT_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pushMessageRecordDetails: PushMessageRecordDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pushMessageRecordDetails.marshaller())
      }

      companion object {
        val ROOT_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun fromReader(reader: ResponseReader): Fragments {
          val pushMessageRecordDetails: PushMessageRecordDetails = reader.readFragment(ROOT_FIELDS[0]) { reader: ResponseReader
                ->
            PushMessageRecordDetails.invoke(reader)
          }!!
          return Fragments(
              pushMessageRecordDetails = pushMessageRecordDetails
          )
        }
      }
    }

    companion object {
      val ROOT_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forString("__typename", "__typename", null, false,
            null)
      )

      fun fromReader(reader: ResponseReader): Node {
        val __typename: String = reader.readString(ROOT_FIELDS[0])!!
        // As in PageInfo, the fragment spread is decoded from this node's own reader rather than
        // from a child object.
        val fragments: Fragments = Fragments.fromReader(reader = reader)
        return Node(
            __typename = __typename,
            fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The records arguments request the first 50 rows after the cursor, newest created_at first.
     * after is a variable reference, resolved from the operation's cursor variable at request time
     * rather than fixed here.
     */
    val ROOT_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("records", "records", mapOf(
      "first" to "50",
      "after" to mapOf(
      "kind" to "Variable",
      "variableName" to "cursor"
          ),
          "order" to "created_at DESC"
          ), false, null)
    )

    /**
     * Text of the fragment that is sent with operations. Its spreads refer to PageInfoDetails and
     * PushMessageRecordDetails, whose definitions must accompany it in any query that uses it.
     */
    val QUERY_DOCUMENT: String =
        "fragment PushMessageRecordList on PushMessageRecordService {\n  __typename\n  records(first: 50, after: \$cursor, order: \"created_at DESC\") {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfoDetails\n    }\n    nodes {\n      __typename\n      ...PushMessageRecordDetails\n    }\n  }\n}"

    fun fromReader(reader: ResponseReader): PushMessageRecordList {
      // __typename and records are non-optional, so !! throws if either is absent from the
      // response.
      val __typename: String = reader.readString(ROOT_FIELDS[0])!!
      val records: Records = reader.readObject(ROOT_FIELDS[1]) { reader: ResponseReader ->
            Records.fromReader(reader)
          }!!
      return PushMessageRecordList(
          __typename = __typename,
          records = records
      )
    }
  }
}

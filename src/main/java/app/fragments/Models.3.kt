package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date
import app.hermes.types.CustomScalar
// GraphQL response model with nested types for paging info, appraisal history
// nodes and edges, and the appraisal and credit report variants, each with its
// field list, marshaller and reader.
data class Models(
  val __typename: String,
  val className: String?,
  val id: String,
  val documentDrafts: DocumentDraftsFragment?
) {
  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
    val endCursor: String?
  ) {
    /**
     * Writes back the same three fields the reader consumes, so a marshalled PageInfo reads back
     * equal to itself.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeBoolean(fields[1], hasNextPage)
      writer.writeString(fields[2], endCursor)
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (__typename != other.__typename) return false
      if (hasNextPage != other.hasNextPage) return false
      if (endCursor != other.endCursor) return false
      return true
    }

    override fun hashCode(): Int {
      // Hash combines fields in declaration order with multiplier 31, the same scheme as a data
      // class; two PageInfo instances equal under equals always get equal hashes.
      var result = __typename.hashCode()
      // a boolean contributes 1 or 0
      result = 31 * result + (if (hasNextPage) 1 else 0)
      result = 31 * result + (endCursor?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String {
      return "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
    }

    companion object {
      fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(fields[0])
        val hasNextPage = reader.readBoolean(fields[1])
        val endCursor = reader.readString(fields[2])
        // endCursor is the only nullable field here; a last page may report hasNextPage false with
        // no cursor.
        return PageInfo(
          __typename = __typename!!,
          hasNextPage = hasNextPage!!,
          endCursor = endCursor
        )
      }

      /**
       * Index order must match the fields[n] reads and writes above: 0 __typename, 1 hasNextPage,
       * 2 endCursor.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null)
      )
    }
  }

  data class Node(
    val __typename: String,
    val appraisal_history_guid: String,
    val servicer_read: Boolean,
    val event_ts: Date?,
    val status: String?,
    val status_description: String?,
    val viewable: Boolean?,
    val image_url: String?
  ) {
    /**
     * Fields are written in array order; for viewable a null Boolean is written as null rather
     * than false.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeString(fields[1], appraisal_history_guid)
      writer.writeBoolean(fields[2], servicer_read)
      writer.writeCustom(fields[3] as ResponseField.CustomTypeField, event_ts)
      writer.writeString(fields[4], status)
      writer.writeString(fields[5], status_description)
      writer.writeBoolean(fields[6], viewable)
      writer.writeString(fields[7], image_url)
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (appraisal_history_guid != other.appraisal_history_guid) return false
      if (servicer_read != other.servicer_read) return false
      if (event_ts != other.event_ts) return false
      if (status != other.status) return false
      if (status_description != other.status_description) return false
      if (viewable != other.viewable) return false
      if (image_url != other.image_url) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + appraisal_history_guid.hashCode()
      // a boolean contributes 1 or 0
      result = 31 * result + (if (servicer_read) 1 else 0)
      // Null optional fields contribute 0, so a null and an absent value hash the same; this
      // matches equals, which compares them as equal.
      result = 31 * result + (event_ts?.hashCode() ?: 0)
      result = 31 * result + (status?.hashCode() ?: 0)
      result = 31 * result + (status_description?.hashCode() ?: 0)
      result = 31 * result + (viewable?.hashCode() ?: 0)
      result = 31 * result + (image_url?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String {
      return "Node(__typename=$__typename, appraisal_history_guid=$appraisal_history_guid, servicer_read=$servicer_read, event_ts=$event_ts, status=$status, status_description=$status_description, viewable=$viewable, image_url=$image_url)"
    }

    companion object {
      fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(fields[0])
        val appraisal_history_guid = reader.readString(fields[1])
        val servicer_read = reader.readBoolean(fields[2])
        // event_ts is read through CustomScalar.ISO8601DATETIME, so the Date comes from whatever
        // adapter the client registers for that type.
        val event_ts = reader.readCustomType<Date>(fields[3] as ResponseField.CustomTypeField)
        val status = reader.readString(fields[4])
        val status_description = reader.readString(fields[5])
        val viewable = reader.readBoolean(fields[6])
        val image_url = reader.readString(fields[7])
        // The !! calls match the non-null field declarations (false in forString/forBoolean); a
        // response missing __typename, appraisal_history_guid or servicer_read throws
        // NullPointerException here instead of building a partial Node.
        return Node(
          __typename = __typename!!,
          appraisal_history_guid = appraisal_history_guid!!,
          servicer_read = servicer_read!!,
          event_ts = event_ts,
          status = status,
          status_description = status_description,
          viewable = viewable,
          image_url = image_url
        )
      }

      /**
       * Index order must match marshaller and invoke; moving an entry also requires moving the
       * CustomTypeField cast from index 3.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("appraisal_history_guid", "appraisal_history_guid", null, false,
        null),
        ResponseField.forBoolean("servicer_read", "servicer_read", null, false, null),
        ResponseField.forCustomType("event_ts", "event_ts", null, true,
        CustomScalar.ISO8601DATETIME, null),
        ResponseField.forString("status", "status", null, true, null),
        ResponseField.forString("status_description", "status_description", null, true, null),
        ResponseField.forBoolean("viewable", "viewable", null, true, null),
        ResponseField.forString("image_url", "image_url", null, true, null)
      )
    }
  }

  data class Edge(
    val __typename: String,
    val node: Node?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], node?.marshaller())
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (__typename != other.__typename) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String {
      return "Edge(__typename=$__typename, node=$node)"
    }

    companion object {
      fun invoke(reader: ResponseReader): Edge {
        val __typename = reader.readString(fields[0])
        // A null node is read as null and never passed to Node.invoke, matching the nullable
        // forObject declaration.
        val node = reader.readObject<Node>(fields[1]) { reader ->
          Node.invoke(reader)
        }
        return Edge(
          __typename = __typename!!,
          node = node
        )
      }

      /**
       * node is nullable, so an edge can exist without a node.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )
    }
  }

  data class Appraisal_histories(
    val __typename: String,
    val pageInfo: PageInfo,
    val edges: kotlin.collections.List<Edge?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], pageInfo.marshaller())
      // Null entries are written as null objects so the list keeps its length and positions when
      // written back.
      writer.writeList(fields[2], edges) { value, listItemWriter ->
        value?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
      }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Appraisal_histories) return false
      if (__typename != other.__typename) return false
      if (pageInfo != other.pageInfo) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pageInfo.hashCode()
      result = 31 * result + (edges?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String {
      return "Appraisal_histories(__typename=$__typename, pageInfo=$pageInfo, edges=$edges)"
    }

    companion object {
      fun invoke(reader: ResponseReader): Appraisal_histories {
        val __typename = reader.readString(fields[0])
        val pageInfo = reader.readObject<PageInfo>(fields[1]) { reader ->
          PageInfo.invoke(reader)
        }
        // A null edges list stays null, and individual list entries may be null because Edge? is
        // allowed in the element type.
        val edges = reader.readList<Edge>(fields[2]) { reader ->
          reader.readObject<Edge> { reader ->
            Edge.invoke(reader)
          }
        }
        return Appraisal_histories(
          __typename = __typename!!,
          pageInfo = pageInfo!!,
          edges = edges
        )
      }

      /**
       * Indices 0..2 correspond to __typename, pageInfo and edges in marshaller and invoke.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null)
      )
    }
  }

  data class AsAppraisal(
    val __typename: String,
    val className: String?,
    val guid: String,
    val appraisal_histories: Appraisal_histories?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeString(fields[1], className)
      // guid is written as a custom ID type to mirror how it is read, not as a plain string.
      writer.writeCustom(fields[2] as ResponseField.CustomTypeField, guid)
      writer.writeObject(fields[3], appraisal_histories?.marshaller())
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is AsAppraisal) return false
      if (__typename != other.__typename) return false
      if (className != other.className) return false
      if (guid != other.guid) return false
      if (appraisal_histories != other.appraisal_histories) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (className?.hashCode() ?: 0)
      result = 31 * result + guid.hashCode()
      result = 31 * result + (appraisal_histories?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String {
      return "AsAppraisal(__typename=$__typename, className=$className, guid=$guid, appraisal_histories=$appraisal_histories)"
    }

    companion object {
      fun invoke(reader: ResponseReader): AsAppraisal {
        val __typename = reader.readString(fields[0])
        val className = reader.readString(fields[1])
        // The cast is required because guid is declared with forCustomType; a plain forString
        // entry at index 2 would make this cast throw ClassCastException.
        val guid = reader.readCustomType<kotlin.String>(fields[2] as ResponseField.CustomTypeField)
        val appraisal_histories = reader.readObject<Appraisal_histories>(fields[3]) { reader ->
          Appraisal_histories.invoke(reader)
        }
        // className stays nullable, while guid must be present or construction fails.
        return AsAppraisal(
          __typename = __typename!!,
          className = className,
          guid = guid!!,
          appraisal_histories = appraisal_histories
        )
      }

      /**
       * Field order matters: marshaller and invoke address entries by index, so reordering this
       * array or inserting an entry shifts every fields[n] reference in this class.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("className", "className", null, true, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forObject("appraisal_histories", "appraisal_histories",
        mapOf<kotlin.String, kotlin.String>(
          "first" to "10",
          "after" to ""
        ), true, null)
      )
    }
  }

  data class AsCreditReport(
    val __typename: String,
    val className: String?,
    val guid: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeString(fields[1], className)
      writer.writeCustom(fields[2] as ResponseField.CustomTypeField, guid)
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is AsCreditReport) return false
      if (__typename != other.__typename) return false
      if (className != other.className) return false
      if (guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (className?.hashCode() ?: 0)
      result = 31 * result + guid.hashCode()
      return result
    }

    override fun toString(): kotlin.String {
      return "AsCreditReport(__typename=$__typename, className=$className, guid=$guid)"
    }

    companion object {
      fun invoke(reader: ResponseReader): AsCreditReport {
        val __typename = reader.readString(fields[0])
        val className = reader.readString(fields[1])
        val guid = reader.readCustomType<kotlin.String>(fields[2] as ResponseField.CustomTypeField)
        return AsCreditReport(
          __typename = __typename!!,
          className = className,
          guid = guid!!
        )
      }

      /**
       * Same layout as the appraisal variant's first three fields, so index 2 must stay a custom
       * ID field for the casts to succeed.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("className", "className", null, true, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
      )
    }
  }
}

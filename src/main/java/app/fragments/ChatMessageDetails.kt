/*
 * Holds one chat message returned by a GraphQL fragment and converts it to and from Apollo's
 * response format. Each class pairs a FIELDS array with a marshaller that writes values in that
 * array's order and a companion invoke that reads them back from a ResponseReader in the same
 * order. The nested User and Attachment objects are handled through their own marshaller and
 * invoke, called from the outer ones. FRAGMENT_DEFINITION carries the query text, whose aliases
 * match the response names in FIELDS.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date
import app.hermes.types.CustomScalar

data class ChatMessageDetails(
  val __typename: String,
  val guid: String,
  val message: String,
  val createdAt: Date?,
  val fromMe: Boolean,
  val user: User,
  val attachments: List<Attachment>?,
  val isSystemMessage: Boolean
) {
  /**
   * Each property is written against the ResponseField at the same index. guid and createdAt go
   * through writeCustom so that the adapter for CustomScalar.ID or ISO8601DATETIME converts the
   * value.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
    writer.writeString(FIELDS[2], message)
    writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, createdAt)
    writer.writeBoolean(FIELDS[4], fromMe)
    writer.writeObject(FIELDS[5], user.marshaller())
    // When attachments is null, writeList gets the null list and the safe call skips the loop, so
    // no items are written.
    writer.writeList(FIELDS[6], attachments) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
    writer.writeBoolean(FIELDS[7], isSystemMessage)
  }

  data class User(
    val __typename: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The value is written under the response name "name", which the fragment aliases from the
      // schema field fullName.
      writer.writeString(FIELDS[1], name)
    }

    companion object {
      /**
       * Each forString call takes the response name first and the schema field name second. The
       * fourth argument says whether the field may be null.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "fullName", null, false, null)
      )

      /**
       * Both fields are required, so the !! throws a NullPointerException if the response lacks
       * either one.
       */
      operator fun invoke(reader: ResponseReader): User = reader.run {
        val typename = readString(FIELDS[0])!!
        val name = readString(FIELDS[1])!!

        User(typename, name)
      }
    }
  }

  data class Attachment(
    val __typename: String,
    val attachmentType: String,
    val imageThumbnailUrl: String?,
    val fileUrl: String?,
    val fileType: String?,
    val displayText: String?,
    val objectType: String?,
    val objectGuid: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], attachmentType)
      writer.writeString(FIELDS[2], imageThumbnailUrl)
      writer.writeString(FIELDS[3], fileUrl)
      writer.writeString(FIELDS[4], fileType)
      writer.writeString(FIELDS[5], displayText)
      writer.writeString(FIELDS[6], objectType)
      writer.writeString(FIELDS[7], objectGuid)
    }

    companion object {
      /**
       * Only __typename and attachmentType are declared non-null. The other six are optional and
       * are read without !!, so they can stay null.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("attachmentType", "attachmentType", null, false, null),
        ResponseField.forString("imageThumbnailUrl", "imageThumbnailUrl", null, true, null),
        ResponseField.forString("fileUrl", "fileUrl", null, true, null),
        ResponseField.forString("fileType", "fileType", null, true, null),
        ResponseField.forString("displayText", "displayText", null, true, null),
        ResponseField.forString("objectType", "objectType", null, true, null),
        ResponseField.forString("objectGuid", "objectGuid", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Attachment = reader.run {
        val typename = readString(FIELDS[0])!!
        val attachmentType = readString(FIELDS[1])!!
        val imageThumbnailUrl = readString(FIELDS[2])
        val fileUrl = readString(FIELDS[3])
        val fileType = readString(FIELDS[4])
        val displayText = readString(FIELDS[5])
        val objectType = readString(FIELDS[6])
        val objectGuid = readString(FIELDS[7])

        Attachment(typename, attachmentType, imageThumbnailUrl, fileUrl, fileType, displayText,
            objectType, objectGuid)
      }
    }
  }

  companion object {
    /**
     * Both marshaller and invoke address fields by position, so reordering or inserting an entry
     * here must be mirrored in both. createdAt and attachments are the only nullable entries,
     * which matches their nullable properties.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
      ResponseField.forString("message", "message", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomScalar.ISO8601DATETIME, null),
      ResponseField.forBoolean("fromMe", "fromMe", null, false, null),
      ResponseField.forObject("user", "user", null, false, null),
      ResponseField.forList("attachments", "channelMessageAttachments", null, true, null),
      ResponseField.forBoolean("isSystemMessage", "isSystemMessage", null, false, null)
    )

    /**
     * trimMargin removes the indentation up to and including each leading "|", leaving the plain
     * fragment text.
     */
    val FRAGMENT_DEFINITION: String = """
      |fragment ChatMessageDetails on ChannelMessage {
      |  __typename
      |  guid
      |  message
      |  createdAt
      |  fromMe
      |  user {
      |    __typename
      |    name: fullName
      |  }
      |  attachments: channelMessageAttachments {
      |    __typename
      |    attachmentType
      |    imageThumbnailUrl
      |    fileUrl
      |    fileType
      |    displayText
      |    objectType
      |    objectGuid
      |  }
      |  isSystemMessage
      |}""".trimMargin()

    /**
     * Each required field is read with !! and throws if the response lacks it. createdAt may be
     * null.
     */
    operator fun invoke(reader: ResponseReader): ChatMessageDetails = reader.run {
      val typename = readString(FIELDS[0])!!
      val guid = readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val message = readString(FIELDS[2])!!
      val createdAt = readCustomType<Date>(FIELDS[3] as ResponseField.CustomTypeField)
      val fromMe = readBoolean(FIELDS[4])!!
      // The lambda's reader shadows the outer one: it reads the nested user object, not the
      // message.
      val user = readObject<ChatMessageDetails.User>(FIELDS[5]) { reader ->
        ChatMessageDetails.User(reader)
      }!!
      // readList returns null for a null list, so attachments stays null. Otherwise each element
      // is read as an Attachment, and the map with !! turns List<Attachment?> into
      // List<Attachment>, throwing if any element is null.
      val attachments = readList(FIELDS[6]) { reader ->
        reader.readObject<ChatMessageDetails.Attachment> { ChatMessageDetails.Attachment(it)
            }
      }?.map { it!! }
      val isSystemMessage = readBoolean(FIELDS[7])!!

      ChatMessageDetails(typename, guid, message, createdAt, fromMe, user, attachments,
          isSystemMessage)
    }
  }
}

/*
 * Models one push message record and its nested sender as a data class that Apollo builds from a
 * ResponseReader and writes back through a ResponseFieldMarshaller. The companion's invoke reads
 * the twelve fields in array order, forcing the required ones with !! and passing the nested
 * from_user object to From_user.invoke. The marshaller walks the same array by index in the same
 * order. The ID and date fields go through custom-scalar reads and writes rather than plain
 * strings, so their entries must be built with forCustomType.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

/**
 * 
 * fragment PushMessageRecordDetails on PushMessageRecord {
 *  __typename
 *  id
 *  effective_title
 *  message
 *  action_type
 *  detail
 *  marked_as_read
 *  created_at
 *  from_user {
 *    __typename
 *    name
 *    email
 *  }
 *  loanGuid
 *  loanAppGuid
 *  contextTitle
 * }
 */
data class PushMessageRecordDetails(
  val __typename: String,
  val id: String,
  val effective_title: String,
  val message: String,
  val action_type: String?,
  val detail: String?,
  val marked_as_read: Boolean,
  val created_at: Date,
  val from_user: From_user?,
  val loanGuid: String?,
  val loanAppGuid: String?,
  val contextTitle: String?
) {
  /**
   * Each property is written at the index of its field entry, and index i here, in invoke and in
   * the fields array must all describe the same field, or values end up under the wrong response
   * name.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    val __fields = Companion.fields
    writer.writeString(__fields[0], __typename)
    // This cast holds only because entry 1 is built with forCustomType, and the same is true for
    // entries 7, 9 and 10.
    writer.writeCustom(__fields[1] as ResponseField.CustomTypeField, id)
    writer.writeString(__fields[2], effective_title)
    writer.writeString(__fields[3], message)
    writer.writeString(__fields[4], action_type)
    writer.writeString(__fields[5], detail)
    writer.writeBoolean(__fields[6], marked_as_read)
    writer.writeCustom(__fields[7] as ResponseField.CustomTypeField, created_at)
    // When there is no sender, null is passed in place of a nested marshaller.
    writer.writeObject(__fields[8], from_user?.marshaller())
    writer.writeCustom(__fields[9] as ResponseField.CustomTypeField, loanGuid)
    writer.writeCustom(__fields[10] as ResponseField.CustomTypeField, loanAppGuid)
    writer.writeString(__fields[11], contextTitle)
  }

  companion object {
    /**
     * The nullability flags mirror the constructor: id, effective_title, message, marked_as_read
     * and created_at are required, matching the !! in invoke.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
        ResponseField.forString("effective_title", "effective_title", null, false, null),
        ResponseField.forString("message", "message", null, false, null),
        ResponseField.forString("action_type", "action_type", null, true, null),
        ResponseField.forString("detail", "detail", null, true, null),
        ResponseField.forBoolean("marked_as_read", "marked_as_read", null, false, null),
        ResponseField.forCustomType("created_at", "created_at", null, false,
            CustomScalar.ISO8601DATETIME, null),
        ResponseField.forObject("from_user", "from_user", null, true, null),
        ResponseField.forCustomType("loanGuid", "loanGuid", null, true, CustomScalar.ID, null),
        ResponseField.forCustomType("loanAppGuid", "loanAppGuid", null, true, CustomScalar.ID,
            null),
        ResponseField.forString("contextTitle", "contextTitle", null, true, null)
    )

    private val fragmentDefinition: String = """fragment PushMessageRecordDetails on PushMessageRecord {
        |  __typename
        |  id
        |  effective_title
        |  message
        |  action_type
        |  detail
        |  marked_as_read
        |  created_at
        |  from_user {
        |    __typename
        |    name
        |    email
        |  }
        |  loanGuid
        |  loanAppGuid
        |  contextTitle
        |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): PushMessageRecordDetails {
      val __typename = reader.readString(Companion.fields[0])!!
      // The ID scalar is read as a String, and a null here throws NullPointerException through !!,
      // as it does for each required field below.
      val id = reader.readCustomType<String>(Companion.fields[1] as ResponseField.CustomTypeField)!!
      val effective_title = reader.readString(Companion.fields[2])!!
      val message = reader.readString(Companion.fields[3])!!
      val action_type = reader.readString(Companion.fields[4])
      val detail = reader.readString(Companion.fields[5])
      val marked_as_read = reader.readBoolean(Companion.fields[6])!!
      // created_at is declared as CustomScalar.ISO8601DATETIME and requested as java.util.Date, so
      // the reader has to produce a Date for that scalar.
      val created_at = reader.readCustomType<Date>(Companion.fields[7] as ResponseField.CustomTypeField)!!
      // The lambda parses the nested object with From_user.invoke, and a null from_user leaves the
      // property null.
      val from_user = reader.readObject<From_user>(Companion.fields[8]) { reader ->
        From_user.invoke(reader)
      }
      // loanGuid and loanAppGuid are optional IDs, so no !! is applied to them.
      val loanGuid = reader.readCustomType<String>(Companion.fields[9] as ResponseField.CustomTypeField)
      val loanAppGuid = reader.readCustomType<String>(Companion.fields[10] as ResponseField.CustomTypeField)
      val contextTitle = reader.readString(Companion.fields[11])
      return PushMessageRecordDetails(__typename, id, effective_title, message, action_type, detail,
          marked_as_read, created_at, from_user, loanGuid, loanAppGuid, contextTitle)
    }
  }

  /**
   * The sender is a subset of the record with its own three-entry field array, and it reads and
   * writes name and email in a shared index order, just as the outer class does with its fields.
   */
  data class From_user(
    val __typename: String,
    val name: String?,
    val email: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      val __fields = Companion.fields
      writer.writeString(__fields[0], __typename)
      writer.writeString(__fields[1], name)
      writer.writeString(__fields[2], email)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("email", "email", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): From_user {
        // Only __typename is forced here, so name and email may be null.
        val __typename = reader.readString(Companion.fields[0])!!
        val name = reader.readString(Companion.fields[1])
        val email = reader.readString(Companion.fields[2])
        return From_user(__typename, name, email)
      }
    }
  }
}

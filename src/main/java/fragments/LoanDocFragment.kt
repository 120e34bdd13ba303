/*
 * Maps a GraphQL LoanDoc fragment from a response reader into an immutable Kotlin value and writes
 * it back through a marshaller. The companion's invoke and the marshaller both address properties
 * by their index in FIELDS, so the array order binds each property to its field definition. id,
 * guid and borrower_completed_at go through custom scalar handling, the last one read as a
 * java.util.Date under the ISO8601DATETIME scalar.
 */
package fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date
import app.hermes.types.CustomScalar

data class LoanDocFragment(
  val __typename: String, 
  val id: String, 
  val guid: String, 
  val borrower_completed_at: Date?, 
  val image_url: String?, 
  val name: String?, 
  val status: String?, 
  val notes: String?, 
  val can_view: Boolean?
) {
  /**
   * The three custom-scalar properties are cast to CustomTypeField, which holds only because
   * FIELDS[1] to FIELDS[3] were built with forCustomType; a null borrower_completed_at or can_view
   * is written as null.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
    writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, borrower_completed_at)
    writer.writeString(FIELDS[4], image_url)
    writer.writeString(FIELDS[5], name)
    writer.writeString(FIELDS[6], status)
    writer.writeString(FIELDS[7], notes)
    writer.writeBoolean(FIELDS[8], can_view)
  }

  override fun toString(): String = StringBuilder().apply {
    append("LoanDocFragment(")
    append("__typename=$__typename, ")
    append("id=$id, ")
    append("guid=$guid, ")
    append("borrower_completed_at=$borrower_completed_at, ")
    append("image_url=$image_url, ")
    append("name=$name, ")
    append("status=$status, ")
    append("notes=$notes, ")
    append("can_view=$can_view")
    append(")")
  }.toString()

  /**
   * Checks every property, comparing borrower_completed_at by Date equality, so two documents
   * match only if all nine values match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDocFragment) return false
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (guid != other.guid) return false
    if (borrower_completed_at != other.borrower_completed_at) return false
    if (image_url != other.image_url) return false
    if (name != other.name) return false
    if (status != other.status) return false
    if (notes != other.notes) return false
    if (can_view != other.can_view) return false
    return true
  }

  /**
   * Uses the same 31-multiplier fold in the same property order as equals, with 0 for nulls.
   * can_view therefore hashes null as 0, false as 1237 and true as 1231 (the java.lang.Boolean
   * values), so a missing flag and a false flag stay distinct.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + guid.hashCode()
    result = 31 * result + (borrower_completed_at?.hashCode() ?: 0)
    result = 31 * result + (image_url?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + (notes?.hashCode() ?: 0)
    result = 31 * result + (can_view?.hashCode() ?: 0)
    return result
  }

  companion object {
    private const val QUERY_DOCUMENT: String = "fragment LoanDocFragment on LoanDoc {\n  __typename\n  id\n  guid\n  borrower_completed_at\n  image_url\n  name\n  status\n  notes\n  can_view\n}"

    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null), 
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null), 
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null), 
      ResponseField.forCustomType("borrower_completed_at", "borrower_completed_at", null, true, CustomScalar.ISO8601DATETIME, null), 
      ResponseField.forString("image_url", "image_url", null, true, null), 
      ResponseField.forString("name", "name", null, true, null), 
      ResponseField.forString("status", "status", null, true, null), 
      ResponseField.forString("notes", "notes", null, true, null), 
      ResponseField.forBoolean("can_view", "can_view", null, true, null)
    )

    /**
     * id and guid are required and throw at !! when absent. borrower_completed_at stays null when
     * there is no value rather than taking a default, and can_view keeps null apart from false.
     */
    operator fun invoke(reader: ResponseReader): LoanDocFragment {
      val __typename = reader.readString(FIELDS[0])!!
      val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
      val borrower_completed_at = reader.readCustomType<Date>(FIELDS[3] as
          ResponseField.CustomTypeField)
      val image_url = reader.readString(FIELDS[4])
      val name = reader.readString(FIELDS[5])
      val status = reader.readString(FIELDS[6])
      val notes = reader.readString(FIELDS[7])
      val can_view = reader.readBoolean(FIELDS[8])
      return LoanDocFragment(
        __typename = __typename, 
        id = id, 
        guid = guid, 
        borrower_completed_at = borrower_completed_at, 
        image_url = image_url, 
        name = name, 
        status = status, 
        notes = notes, 
        can_view = can_view
      )
    }
  }
}

/*
 * Reads and writes the LoanDetailLoanSection fragment. The companion invoke takes __typename,
 * guid, type and alert_count from an Apollo ResponseReader by their position in FIELDS, and
 * marshaller writes them back in the same order. Only __typename is required, and the other three
 * may be null.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar

data class LoanDetailLoanSectionFragment(
  val __typename: String,
  val guid: String?,
  val type: String?,
  val alert_count: Int?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    // writeCustom needs a CustomTypeField. The cast holds because FIELDS[1] is built with
    // forCustomType on the ID scalar.
    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
    writer.writeString(FIELDS[2], type)
    writer.writeInt(FIELDS[3], alert_count)
  }

  companion object {
    /**
     * The raw GraphQL document.
     */
    private const val QUERY_DOCUMENT: String = "fragment LoanDetailLoanSectionFragment on LoanDetailLoanSection {\n" +
        "  __typename\n" +
        "  guid\n" +
        "  type\n" +
        "  alert_count\n" +
        "}"

    /**
     * marshaller and invoke both index this array by position. Reordering entries would put values
     * under the wrong field.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forInt("alert_count", "alert_count", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): LoanDetailLoanSectionFragment {
      // __typename is non-optional, so a missing value throws NullPointerException through !!.
      val __typename = reader.readString(FIELDS[0])!!
      // guid is read through the ID custom scalar as a String; a null value stays null.
      val guid = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)
      val type = reader.readString(FIELDS[2])
      // readInt returns a nullable Int, so an absent alert_count stays null instead of becoming 0.
      val alert_count = reader.readInt(FIELDS[3])
      return LoanDetailLoanSectionFragment(
        __typename = __typename,
        guid = guid,
        type = type,
        alert_count = alert_count
      )
    }
  }
}

/*
 * Holds the eight string fields of a document card button and converts them to and from Apollo
 * responses. FRAGMENT_FIELDS is the shared table: marshaller writes the properties by index into
 * it, and invoke reads them back by the same indices. A change to one field's position must
 * therefore be made in the table, in marshaller and in invoke together.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DocumentCardButtonFragment(
  val __typename: String,
  val docButtonIcon: String,
  val docButtonIconColor: String,
  val title: String,
  val docButtonSubtitle: String,
  val docButtonActionIcon: String,
  val documentType: String,
  val documentGuid: String
) {
  /**
   * Writes every property, including __typename, under its response name, so a value read by
   * invoke can be written back in the same shape.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke {
      it.writeString(FRAGMENT_FIELDS[0], __typename)
      it.writeString(FRAGMENT_FIELDS[1], docButtonIcon)
      it.writeString(FRAGMENT_FIELDS[2], docButtonIconColor)
      it.writeString(FRAGMENT_FIELDS[3], title)
      it.writeString(FRAGMENT_FIELDS[4], docButtonSubtitle)
      it.writeString(FRAGMENT_FIELDS[5], docButtonActionIcon)
      it.writeString(FRAGMENT_FIELDS[6], documentType)
      it.writeString(FRAGMENT_FIELDS[7], documentGuid)
    }
  }

  companion object {
    /**
     * Each entry pairs a response name with a schema field name, such as docButtonIcon read from
     * icon; the two false arguments mark the fields as not optional.
     */
    private val FRAGMENT_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("docButtonIcon", "icon", null, false, null),
        ResponseField.forString("docButtonIconColor", "iconColor", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("docButtonSubtitle", "subtitle", null, false, null),
        ResponseField.forString("docButtonActionIcon", "actionIcon", null, false, null),
        ResponseField.forString("documentType", "documentType", null, false, null),
        ResponseField.forString("documentGuid", "documentGuid", null, false, null)
    )

    /**
     * Gives the fragment text whose aliases match the response and field name pairs in
     * FRAGMENT_FIELDS, so a new field must be added to both.
     */
    @Suppress("UNUSED_VARIABLE")
    private val possibleTypes: String = "fragment DocumentCardButtonFragment on DocumentCardButton {\n" +
        "  __typename\n" +
        "  docButtonIcon: icon\n" +
        "  docButtonIconColor: iconColor\n" +
        "  title\n" +
        "  docButtonSubtitle: subtitle\n" +
        "  docButtonActionIcon: actionIcon\n" +
        "  documentType\n" +
        "  documentGuid\n" +
        "}"

    /**
     * Builds the fragment from a reader positioned on a DocumentCardButton object, reading the
     * fields in table order.
     */
    operator fun invoke(reader: ResponseReader): DocumentCardButtonFragment {
      // Each !! throws if the response lacks the field or holds null, so one missing string fails
      // the whole read rather than leaving a partial object.
      val __typename: String = reader.readString(FRAGMENT_FIELDS[0])!!
      val docButtonIcon: String = reader.readString(FRAGMENT_FIELDS[1])!!
      val docButtonIconColor: String = reader.readString(FRAGMENT_FIELDS[2])!!
      val title: String = reader.readString(FRAGMENT_FIELDS[3])!!
      val docButtonSubtitle: String = reader.readString(FRAGMENT_FIELDS[4])!!
      val docButtonActionIcon: String = reader.readString(FRAGMENT_FIELDS[5])!!
      val documentType: String = reader.readString(FRAGMENT_FIELDS[6])!!
      val documentGuid: String = reader.readString(FRAGMENT_FIELDS[7])!!
      return DocumentCardButtonFragment(__typename, docButtonIcon, docButtonIconColor, title, docButtonSubtitle, docButtonActionIcon, documentType, documentGuid)
    }
  }
}

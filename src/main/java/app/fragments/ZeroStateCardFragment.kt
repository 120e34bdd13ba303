/*
 * Maps a zero-state card from a GraphQL response into a value object and writes it back out, with
 * the title, subtitle, colour and image all required strings. map and marshaller both walk the
 * companion FIELDS array by index, so the property list, the field array and both methods must be
 * changed together.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ZeroStateCardFragment(
  val __typename: String,

  val title: String,

  val subtitle: String,

  val primaryColor: String,

  val image: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeString(FIELDS[1], title)
    writer.writeString(FIELDS[2], subtitle)
    writer.writeString(FIELDS[3], primaryColor)
    writer.writeString(FIELDS[4], image)
  }

  companion object {
    private const val FRAGMENT_DEFINITION: String = "fragment ZeroStateCardFragment on ZeroStateCard {\n" +
        "  __typename\n" +
        "  title\n" +
        "  subtitle\n" +
        "  primaryColor\n" +
        "  image\n" +
        "}"

    /**
     * Every entry is declared non-nullable, and the !! calls in map enforce that.
     */
    private val FIELDS:Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forString("subtitle", "subtitle", null, false, null),
      ResponseField.forString("primaryColor", "primaryColor", null, false, null),
      ResponseField.forString("image", "image", null, false, null)
    )

    fun map(reader: ResponseReader): ZeroStateCardFragment {
      // Any field the reader returns as null throws a NullPointerException here or below, so no
      // card is built from a partial response.
      val __typename = reader.readString(FIELDS[0])!!
      val title = reader.readString(FIELDS[1])!!
      val subtitle = reader.readString(FIELDS[2])!!
      val primaryColor = reader.readString(FIELDS[3])!!
      val image = reader.readString(FIELDS[4])!!
      return ZeroStateCardFragment(
        __typename = __typename,
        title = title,
        subtitle = subtitle,
        primaryColor = primaryColor,
        image = image
      )
    }
  }
}

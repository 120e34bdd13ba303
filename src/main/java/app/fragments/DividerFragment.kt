/*
 * Holds a Divider result made of its type name and an optional show flag, read by map and written
 * back by marshaller through the shared two-entry fields array.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DividerFragment(
  val __typename: String,
  val show: Boolean?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeBoolean(fields[1], show)
    }
  }

  companion object Mapper {
    /**
     * The order here fixes the indexes used by both map and marshaller.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("show", "show", null, true, null)
    )

    private val document: String =
        "fragment DividerFragment on Divider {\n" +
          "  __typename\n" +
          "  show\n" +
          "}"

    /**
     * Only __typename is asserted non-null; a missing show stays null rather than defaulting to
     * false.
     */
    fun map(reader: ResponseReader): DividerFragment = DividerFragment(
        reader.readString(fields[0])!!,
        reader.readBoolean(fields[1])
    )
  }
}

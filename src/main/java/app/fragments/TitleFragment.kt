/*
 * Holds a title's five fields and converts them to and from an Apollo response. read pulls each
 * value from a ResponseReader, and marshaller writes the values back, both by index into the
 * shared fields array.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TitleFragment(
  val __typename: String,
  val title: String,
  val headingLevel: String?,
  val count: Int?,
  val countColor: String?
) {
  /**
   * Builds a writer that only runs when Apollo invokes it, writing the fields by the same indices
   * that read uses.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], __typename)
    writer.writeString(fields[1], title)
    writer.writeString(fields[2], headingLevel)
    writer.writeInt(fields[3], count)
    writer.writeString(fields[4], countColor)
  }

  override fun toString(): String = "TitleFragment(__typename=$__typename, title=$title, headingLevel=$headingLevel, count=$count, countColor=$countColor)"

  companion object {
    /**
     * Both read and marshaller rely on this index order; only __typename and title are marked
     * non-optional.
     */
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forString("headingLevel", "headingLevel", null, true, null),
      ResponseField.forInt("count", "count", null, true, null),
      ResponseField.forString("countColor", "countColor", null, true, null)
    )

    private val queryDocument: String = """fragment TitleFragment on Title {
  |  __typename
  |  title
  |  headingLevel
  |  count
  |  countColor
  |}""".trimMargin()

    fun read(reader: ResponseReader): TitleFragment {
      val __typename = reader.readString(fields[0])
      val title = reader.readString(fields[1])
      val headingLevel = reader.readString(fields[2])
      val count = reader.readInt(fields[3])
      val countColor = reader.readString(fields[4])
      // Missing __typename or title throws NullPointerException here instead of building a partial
      // object.
      return TitleFragment(
        __typename = __typename!!,
        title = title!!,
        headingLevel = headingLevel,
        count = count,
        countColor = countColor
      )
    }
  }
}

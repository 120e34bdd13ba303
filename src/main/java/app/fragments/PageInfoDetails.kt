/*
 * Holds pagination state for a connection, meaning whether another page follows and the cursor to
 * continue from, read by map and written back by marshaller through the shared fields array.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PageInfoDetails(
  val __typename: String,
  val hasNextPage: Boolean,
  val endCursor: String?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeBoolean(fields[1], hasNextPage)
      writer.writeString(fields[2], endCursor)
    }
  }

  companion object Mapper {
    /**
     * hasNextPage is required, while endCursor is optional and may be null, for example when a
     * page is empty.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null)
    )

    private val document: String =
        "fragment PageInfoDetails on PageInfo {\n" +
          "  __typename\n" +
          "  hasNextPage\n" +
          "  endCursor\n" +
          "}"

    /**
     * hasNextPage is asserted with !!, so a missing value throws instead of being taken as false.
     */
    fun map(reader: ResponseReader): PageInfoDetails = PageInfoDetails(
        reader.readString(fields[0])!!,
        reader.readBoolean(fields[1])!!,
        reader.readString(fields[2])
    )
  }
}

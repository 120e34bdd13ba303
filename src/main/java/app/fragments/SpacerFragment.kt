/*
 * Holds a Spacer fragment's __typename and non-null space value. The companion invoke reads them
 * from a ResponseReader, and marshaller writes them back in the same selection order.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class SpacerFragment(
  val __typename: String,
  val space: Double
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(selections[0], __typename)
      writer.writeDouble(selections[1], space)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SpacerFragment) return false

    if (__typename != other.__typename) return false
    if (space != other.space) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Combines the two field hashes with multiplier 31; a typename hash h and space hash s give 31
    // * h + s.
    result = 31 * result + space.hashCode()
    return result
  }

  override fun toString(): String {
    return "SpacerFragment(__typename=$__typename," +
        " space=$space" +
        ")"
  }

  companion object {
    private val fragmentText: String = """fragment SpacerFragment on Spacer {
    |  __typename
    |  space
    |}""".trimMargin()

    private val selections: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("space", "space", null, false, null)
    )

    /**
     * Both fields are declared non-null in selections, so !! throws if the response lacks
     * __typename or space.
     */
    operator fun invoke(reader: ResponseReader): SpacerFragment {
      return SpacerFragment(
          reader.readString(selections[0])!!,
          reader.readDouble(selections[1])!!
      )
    }
  }
}

/*
 * Carries one Tidbit object of four required strings between a GraphQL response and Kotlin: invoke
 * reads __typename, key, value and size from a ResponseReader, and marshaller writes them back in
 * the same index order. The fields array is the shared lookup table, so adding a field means
 * updating it, queryDocument, both methods and the constructor together.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Tidbit fragment
 */
public data class TidbitFragment(
  public val __typename: String,
  public val key: String,
  public val value: String,
  public val size: String
) {
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], __typename)
    writer.writeString(fields[1], key)
    writer.writeString(fields[2], value)
    writer.writeString(fields[3], size)
  }

  public companion object {
    public val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("key", "key", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forString("size", "size", null, false, null))

    public val queryDocument: String = """
        |fragment TidbitFragment on Tidbit {
        |  __typename
        |  key
        |  value
        |  size
        |}""".trimMargin()

    /**
     * Each read is asserted non-null because every entry is declared non-optional; a missing key
     * or size throws rather than yielding a partial object.
     */
    public operator fun invoke(reader: ResponseReader): TidbitFragment = reader.run {
      val __typename = readString(fields[0])!!
      val key = readString(fields[1])!!
      val value = readString(fields[2])!!
      val size = readString(fields[3])!!
      TidbitFragment(__typename, key, value, size)
    }
  }
}

/*
 * Maps the AusRecommendation GraphQL fragment to a Kotlin value: invoke reads __typename and
 * message from a ResponseReader, and marshaller writes them back out. Both sides look fields up by
 * index in the shared fields array, so its order must match the selection in queryDocument.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * AUS Recommendation fragment
 */
public data class AusRecommendation(
  public val __typename: String,
  public val message: String
) {
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], __typename)
    writer.writeString(fields[1], message)
  }

  public companion object {
    /**
     * Both entries are declared non-optional, which is why invoke asserts each read non-null and
     * throws if the response lacks one.
     */
    public val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("message", "message", null, false,
        null))

    public val queryDocument: String = """
        |fragment AusRecommendation on AusRecommendation {
        |  __typename
        |  message
        |}""".trimMargin()

    public operator fun invoke(reader: ResponseReader): AusRecommendation = reader.run {
      val __typename = readString(fields[0])!!
      val message = readString(fields[1])!!
      AusRecommendation(__typename, message)
    }
  }
}

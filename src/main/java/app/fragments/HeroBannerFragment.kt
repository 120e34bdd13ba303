/*
 * Holds one HeroBanner selection from a GraphQL response and converts it both ways: the companion
 * invoke builds an instance from a ResponseReader, and marshaller writes the same six values back
 * through a writer. Both walk the shared fields array by index, so entry order, constructor order
 * and the selection in queryDocument must stay aligned.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Hero Banner fragment
 */
public data class HeroBannerFragment(
  public val __typename: String,
  /**
   * Title text
   */
  public val bannerTitle: String?,
  public val subtitle: String?,
  /**
   * Section image
   */
  public val image: String,
  /**
   * Full screen or not
   */
  public val fullScreen: Boolean,
  public val wrapInCard: Boolean
) {
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], __typename)
    writer.writeString(fields[1], bannerTitle)
    writer.writeString(fields[2], subtitle)
    writer.writeString(fields[3], image)
    writer.writeBoolean(fields[4], fullScreen)
    writer.writeBoolean(fields[5], wrapInCard)
  }

  public companion object {
    /**
     * The second entry reads the server field title under the response name bannerTitle, matching
     * the alias in queryDocument; only it and subtitle are optional.
     */
    public val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("bannerTitle", "title", null,
        true, null), ResponseField.forString("subtitle", "subtitle", null, true, null),
        ResponseField.forString("image", "image", null, false, null),
        ResponseField.forBoolean("fullScreen", "fullScreen", null, false, null),
        ResponseField.forBoolean("wrapInCard", "wrapInCard", null, false, null))

    public val queryDocument: String = """
        |fragment HeroBannerFragment on HeroBanner {
        |  __typename
        |  bannerTitle: title
        |  subtitle
        |  image
        |  fullScreen
        |  wrapInCard
        |}""".trimMargin()

    public operator fun invoke(reader: ResponseReader): HeroBannerFragment = reader.run {
      val __typename = readString(fields[0])!!
      // Title and subtitle may be null, so these two reads carry no non-null assertion, while a
      // missing image or flag throws.
      val bannerTitle = readString(fields[1])
      val subtitle = readString(fields[2])
      val image = readString(fields[3])!!
      val fullScreen = readBoolean(fields[4])!!
      val wrapInCard = readBoolean(fields[5])!!
      HeroBannerFragment(__typename, bannerTitle, subtitle, image, fullScreen, wrapInCard)
    }
  }
}

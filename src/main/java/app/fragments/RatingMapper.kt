package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds the Property fragment from a reader.
 */
internal object RatingMapper : (ResponseReader) -> AusFindings.Property {
  public override fun invoke(reader: ResponseReader): AusFindings.Property =
      AusFindings.Property.map(reader)
}

package app.fragments

import h6.o_2

/**
 * Function object that builds the Property fragment from a reader.
 */
internal object RatingMapper : (o_2) -> AusFindings.Property {
  public override fun invoke(reader: o_2): AusFindings.Property =
      AusFindings.Property.map(reader)
}

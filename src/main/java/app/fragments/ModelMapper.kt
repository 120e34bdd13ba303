package app.fragments

import h6.o_2

/**
 * Function object that builds the Analysis fragment from a reader.
 */
internal object ModelMapper : (o_2) -> AusFindings.Analysis {
  public override fun invoke(reader: o_2): AusFindings.Analysis =
      AusFindings.Analysis.map(reader)
}

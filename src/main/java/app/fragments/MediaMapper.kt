package app.fragments

import h6.o_2

/**
 * Function object that builds the Messages fragment from a reader.
 */
internal object MediaMapper : (o_2) -> AusFindings.Messages {
  public override fun invoke(reader: o_2): AusFindings.Messages =
      AusFindings.Messages.map(reader)
}

package app.fragments

import h6.o_2

/**
 * Function object that builds the CreditData fragment from a reader.
 */
internal object EntityMapper : (o_2) -> AusFindings.CreditData {
  public override fun invoke(reader: o_2): AusFindings.CreditData =
      AusFindings.CreditData.map(reader)
}

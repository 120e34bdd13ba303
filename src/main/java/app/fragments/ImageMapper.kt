package app.fragments

import h6.o_2

/**
 * Function object that builds the LoanDetail fragment from a reader.
 */
internal object ImageMapper : (o_2) -> AusFindings.LoanDetail {
  public override fun invoke(reader: o_2): AusFindings.LoanDetail =
      AusFindings.LoanDetail.map(reader)
}

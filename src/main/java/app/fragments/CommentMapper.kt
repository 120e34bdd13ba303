package app.fragments

import h6.o_2

/**
 * Builds one LoanStrengthsWeakness; CommentsFieldMapper reuses it per element.
 */
internal object CommentMapper : (o_2) -> AusFindings.LoanStrengthsWeakness {
  public override fun invoke(reader: o_2): AusFindings.LoanStrengthsWeakness =
      AusFindings.LoanStrengthsWeakness.map(reader)
}

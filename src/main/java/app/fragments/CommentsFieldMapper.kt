package app.fragments

import h6.o_2

/**
 * Reads one list element as an object, delegating to CommentMapper.
 */
internal object CommentsFieldMapper : (o_2.b_2) -> AusFindings.LoanStrengthsWeakness {
  public override fun invoke(reader: o_2.b_2):
      AusFindings.LoanStrengthsWeakness = reader.c(CommentMapper)
}

package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one LoanStrengthsWeakness; CommentsFieldMapper reuses it per element.
 */
internal object CommentMapper : (ResponseReader) -> AusFindings.LoanStrengthsWeakness {
  public override fun invoke(reader: ResponseReader): AusFindings.LoanStrengthsWeakness =
      AusFindings.LoanStrengthsWeakness.map(reader)
}

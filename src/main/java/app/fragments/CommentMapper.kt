/*
 * A reader function that delegates to the element type's fromReader; CommentsFieldMapper passes it
 * to readObject for each list item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object CommentMapper : (ResponseReader) -> AusFindingsType.Loan_strengths_weakness {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Loan_strengths_weakness =
      AusFindingsType.Loan_strengths_weakness.fromReader(reader)
}

/*
 * Builds an AusFindingsType.Borrower_credit_score from a ResponseReader by delegating to
 * fromReader; ItemsFieldMapper uses it for each list item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemMapper : (ResponseReader) -> AusFindingsType.Borrower_credit_score {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Borrower_credit_score =
      AusFindingsType.Borrower_credit_score.fromReader(reader)
}

/*
 * Reads one list item as a nested object and passes its reader to ItemMapper, which yields one
 * Borrower_credit_score per item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemsFieldMapper : (ResponseReader.ListItemReader) -> AusFindingsType.Borrower_credit_score {
  public override fun invoke(reader: ResponseReader.ListItemReader): AusFindingsType.Borrower_credit_score
      = reader.readObject(ItemMapper)
}

/*
 * Builds an AusFindingsType.Borrower from a ResponseReader through Borrower.fromReader;
 * TagsFieldMapper uses it for each list item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object TagMapper : (ResponseReader) -> AusFindingsType.Borrower {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Borrower =
      AusFindingsType.Borrower.fromReader(reader)
}

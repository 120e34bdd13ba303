/*
 * Reads one list item as a nested object and hands its reader to TagMapper, which yields one
 * AusFindingsType.Borrower per item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object TagsFieldMapper : (ResponseReader.ListItemReader) -> AusFindingsType.Borrower {
  public override fun invoke(reader: ResponseReader.ListItemReader): AusFindingsType.Borrower =
      reader.readObject(TagMapper)
}

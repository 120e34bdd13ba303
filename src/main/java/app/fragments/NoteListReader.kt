/*
 * Reads one list element as a nested object and maps it to a loan milestone, with the outer object
 * opening the item and the inner one doing the mapping.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NoteListReader :
    (ResponseReader.ListItemReader) -> PaginatedLoanSnapshotFragment.LoanMilestone {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(NoteReader)

  /**
   * Takes a plain ResponseReader, so it also fits places that read a single milestone object
   * outside a list.
   */
  object NoteReader : (ResponseReader) -> PaginatedLoanSnapshotFragment.LoanMilestone {
    override operator fun invoke(reader: ResponseReader) = PaginatedLoanSnapshotFragment.LoanMilestone.map(reader)
  }
}

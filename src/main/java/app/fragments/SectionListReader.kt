/*
 * Reads one list element as a nested object and maps it to an appraisal, with the outer object
 * opening the item and the inner one doing the mapping.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object SectionListReader :
    (ResponseReader.ListItemReader) -> PaginatedLoanSnapshotFragment.Appraisal {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(SectionReader)

  /**
   * Takes a plain ResponseReader, so it also fits places that read a single appraisal object
   * outside a list.
   */
  object SectionReader : (ResponseReader) -> PaginatedLoanSnapshotFragment.Appraisal {
    override operator fun invoke(reader: ResponseReader) = PaginatedLoanSnapshotFragment.Appraisal.map(reader)
  }
}

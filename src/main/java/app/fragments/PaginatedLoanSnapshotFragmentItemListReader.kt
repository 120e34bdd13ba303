/*
 * Turns each element of a GraphQL response list into a PaginatedLoanSnapshotFragment.BorrowerPair.
 * The outer object opens the element as an object, and the nested ItemReader passes that object's
 * reader to BorrowerPair.map.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object via ItemReader, producing a
 * PaginatedLoanSnapshotFragment.BorrowerPair.
 */
internal object PaginatedLoanSnapshotFragmentItemListReader :
    (ResponseReader.ListItemReader) -> PaginatedLoanSnapshotFragment.BorrowerPair {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(ItemReader)

  /**
   * Per-object step used by ItemListReader for each list element.
   */
  object ItemReader : (ResponseReader) -> PaginatedLoanSnapshotFragment.BorrowerPair {
    override operator fun invoke(reader: ResponseReader) = PaginatedLoanSnapshotFragment.BorrowerPair.map(reader)
  }
}

/*
 * Reads one list element as a nested object and builds a snapshot node from it: the outer object
 * opens the list item, and the inner one maps its fields.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object AttachmentListReader :
    (ResponseReader.ListItemReader) -> PaginatedLoanSnapshotFragment.Node {
  override operator fun invoke(reader: ResponseReader.ListItemReader) =
      reader.readObject(AttachmentReader)

  /**
   * Takes a plain ResponseReader, so it can also be passed wherever a single node object is read
   * outside a list.
   */
  object AttachmentReader : (ResponseReader) -> PaginatedLoanSnapshotFragment.Node {
    override operator fun invoke(reader: ResponseReader) = PaginatedLoanSnapshotFragment.Node.map(reader)
  }
}

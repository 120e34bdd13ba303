/*
 * Writes a nullable list of snapshot nodes into an Apollo list writer, one object per element,
 * using each node's own marshaller.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AttachmentListWriter :
    (List<PaginatedLoanSnapshotFragment.Node?>?, ResponseWriter.ListItemWriter) -> Unit {
  override operator fun invoke(
      item: List<PaginatedLoanSnapshotFragment.Node?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if (item != null) {
      for (_item in item) {
        // A null node passes a null marshaller rather than being dropped, and a null list writes
        // nothing at all.
        listItemWriter.writeObject(_item?.marshaller())
      }
    }
  }
}

/*
 * Writes a nullable list of appraisals into an Apollo list writer, handing over each element's
 * marshaller in the list's own order.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AttachmentIdWriter :
    (List<PaginatedLoanSnapshotFragment.Appraisal?>?, ResponseWriter.ListItemWriter) -> Unit {
  override operator fun invoke(
      item: List<PaginatedLoanSnapshotFragment.Appraisal?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if (item != null) {
      for (_item in item) {
        // A null element passes a null marshaller instead of being skipped, so positions match the
        // input; a null list writes no items.
        listItemWriter.writeObject(_item?.marshaller())
      }
    }
  }
}

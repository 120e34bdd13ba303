/*
 * Writes a nullable list of borrower pairs into an Apollo list writer, handing over each element's
 * marshaller in order.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CardIdWriter :
    (List<PaginatedLoanSnapshotFragment.BorrowerPair?>?, ResponseWriter.ListItemWriter) -> Unit {
  override operator fun invoke(
      item: List<PaginatedLoanSnapshotFragment.BorrowerPair?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if (item != null) {
      for (_item in item) {
        // Null elements still take their slot as a null marshaller; when the whole list is null,
        // no items are written.
        listItemWriter.writeObject(_item?.marshaller())
      }
    }
  }
}

/*
 * Writes a nullable list of loan milestones into an Apollo list writer, one object per element,
 * using each milestone's marshaller.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ItemIdWriter :
    (List<PaginatedLoanSnapshotFragment.LoanMilestone?>?, ResponseWriter.ListItemWriter) -> Unit {
  override operator fun invoke(
      item: List<PaginatedLoanSnapshotFragment.LoanMilestone?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if (item != null) {
      for (_item in item) {
        // A null milestone becomes a null marshaller in its slot; a null list produces no items.
        listItemWriter.writeObject(_item?.marshaller())
      }
    }
  }
}

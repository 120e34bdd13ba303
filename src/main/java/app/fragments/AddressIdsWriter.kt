/*
 * Writes a nullable list of BottomSheetLoanFragment.LoanMilestone entries through an Apollo list
 * writer. It is shaped as a (items, writer) function so it can be passed wherever a list-writing
 * callback is expected.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AddressIdsWriter : Function2<List<BottomSheetLoanFragment.LoanMilestone?>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(items: List<BottomSheetLoanFragment.LoanMilestone?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit =
      writeItems(items, listItemWriter)

  fun writeItems(items: List<BottomSheetLoanFragment.LoanMilestone?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list leaves the writer untouched.
    if (items != null) {
      run {
        val collection = items
        val iterator = collection.iterator()
        while (iterator.hasNext()) {
          val item = iterator.next()
          // A null entry hands writeObject a null marshaller instead of being skipped.
          run { listItemWriter.writeObject(item?.marshaller()) }
        }
      }
    }
  }
}

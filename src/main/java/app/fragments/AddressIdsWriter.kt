package app.fragments

import h6.p_2

/**
 * Writes a nullable list of LoanMilestone values; a null list writes nothing at all.
 */
internal object AddressIdsWriter : Function2<List<BottomSheetLoanFragment.LoanMilestone?>?, p_2.b_2, Unit> {
  override operator fun invoke(items: List<BottomSheetLoanFragment.LoanMilestone?>?, listItemWriter: p_2.b_2): Unit =
      writeItems(items, listItemWriter)

  fun writeItems(items: List<BottomSheetLoanFragment.LoanMilestone?>?, listItemWriter: p_2.b_2) {
    if (items != null) {
      run {
        val collection = items
        val iterator = collection.iterator()
        while (iterator.hasNext()) {
          val item = iterator.next()
          // Null elements are written as null, so list length and element positions are kept.
          run { listItemWriter.c(item?.marshaller()) }
        }
      }
    }
  }
}

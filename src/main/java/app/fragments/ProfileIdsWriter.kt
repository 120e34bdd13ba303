package app.fragments

import h6.p_2

/**
 * Writes a nullable list of Appraisal values; a null list writes nothing at all.
 */
internal object ProfileIdsWriter : Function2<List<BottomSheetLoanFragment.Appraisal?>?, p_2.b_2, Unit> {
  override operator fun invoke(items: List<BottomSheetLoanFragment.Appraisal?>?, listItemWriter: p_2.b_2): Unit =
      writeItems(items, listItemWriter)

  fun writeItems(items: List<BottomSheetLoanFragment.Appraisal?>?, listItemWriter: p_2.b_2) {
    if (items != null) {
      run {
        val collection = items
        val iterator = collection.iterator()
        while (iterator.hasNext()) {
          val item = iterator.next()
          // Null elements are written as null, so list length and positions are kept.
          run { listItemWriter.c(item?.marshaller()) }
        }
      }
    }
  }
}

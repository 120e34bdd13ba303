package app.fragments

import h6.p_2

/**
 * Writes a nullable list of Node values; a null list writes nothing.
 */
internal object LinkIdsWriter : Function2<List<BottomSheetLoanFragment.Node?>?, p_2.b_2, Unit> {
  override operator fun invoke(items: List<BottomSheetLoanFragment.Node?>?, listItemWriter: p_2.b_2): Unit =
      writeItems(items, listItemWriter)

  fun writeItems(items: List<BottomSheetLoanFragment.Node?>?, listItemWriter: p_2.b_2) {
    if (items != null) {
      run {
        val collection = items
        val iterator = collection.iterator()
        while (iterator.hasNext()) {
          val item = iterator.next()
          // Null elements are still written as null, keeping list length and positions intact.
          run { listItemWriter.c(item?.marshaller()) }
        }
      }
    }
  }
}

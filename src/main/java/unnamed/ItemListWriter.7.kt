package unnamed

import h6.p_2

@Suppress("NAME_SHADOWING")
internal object ItemListWriter : (List<AppUsersQuery.Node?>?, p_2.b_2) -> Unit {
  fun writeItems(
    list: List<AppUsersQuery.Node?>?,
    listItemWriter: p_2.b_2) {
    // A null list writes nothing. A null element still passes null to c rather than being skipped.
    list?.forEach{ listItemWriter.c(it?.marshaller()) }
  }
  override fun invoke(list: List<AppUsersQuery.Node?>?, listItemWriter: p_2.b_2) {
    writeItems(list, listItemWriter)
  }
}

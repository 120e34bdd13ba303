/*
 * Writes a list of AppUsersQuery.Node through Apollo's ListItemWriter, callable as writeItems or
 * as a function value.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Example: [a, null] writes two elements, a's object and then a null object.
 */
@Suppress("NAME_SHADOWING")
internal object AppUsersQueryItemListWriter : (List<AppUsersQuery.Node?>?, ResponseWriter.ListItemWriter) -> Unit {
  fun writeItems(
    list: List<AppUsersQuery.Node?>?,
    listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing. A null element still passes null to c rather than being skipped.
    list?.forEach{ listItemWriter.writeObject(it?.marshaller()) }
  }
  /**
   * Forwards unchanged so the object fits a (list, writer) -> Unit slot.
   */
  override fun invoke(list: List<AppUsersQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    writeItems(list, listItemWriter)
  }
}

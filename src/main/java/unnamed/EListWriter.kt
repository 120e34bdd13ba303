/*
 * Writes a nullable list of Loan values item by item through each element's marshaller; a null
 * list writes nothing, and a null element passes a null marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

@Suppress("NAME_SHADOWING")
internal object EListWriter : (List<AppUsersQuery.Loan?>?, ResponseWriter.ListItemWriter) -> Unit {
  fun writeItems(
    list: List<AppUsersQuery.Loan?>?,
    listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach{ listItemWriter.writeObject(it?.marshaller()) }
  }
  override fun invoke(list: List<AppUsersQuery.Loan?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    writeItems(list, listItemWriter)
  }
}

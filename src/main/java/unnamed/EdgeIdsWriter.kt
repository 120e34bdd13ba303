/*
 * Writes each LoanApp.Edge of a nullable list as a list item through its marshaller; a null list
 * writes nothing.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object EdgeIdsWriter : Function2<List<LoanApp.Edge?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<LoanApp.Edge?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
  }
}

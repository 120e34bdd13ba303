/*
 * Writes a nullable list of disclosure user assignments into an Apollo list writer, one object per
 * element.
 */
package app.fragments

import app.fragments.LoanDetailsDisclosuresFragment as LoanApp
import com.apollographql.apollo.api.internal.ResponseWriter

internal object LinkListWriter :
    (List<LoanApp.DisclosuresUserAssignment?>?, ResponseWriter.ListItemWriter) -> Unit {
  override operator fun invoke(
      item: List<LoanApp.DisclosuresUserAssignment?>?,
      listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (item != null) {
      for (_item in item) {
        // Here marshaller is read as a property of each assignment, not called as a function; null
        // elements still pass null.
        listItemWriter.writeObject(_item?.marshaller)
      }
    }
  }
}

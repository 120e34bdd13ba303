/*
 * Writes the after and search variables of a GetChannelsQuery into the request's input fields,
 * reading their current values from the query each time marshal runs.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class PaginationVariablesWriter(
  private val query: GetChannelsQuery
) : InputFieldMarshaller {
  // Only variables that were explicitly set are written.
  override fun marshal(writer: InputFieldWriter) {
    if (query.after.defined) {
        writer.writeString("after", query.after.value)
    }
    if (query.search.defined) {
        writer.writeString("search", query.search.value)
    }
  }
}

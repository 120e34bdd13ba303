/*
 * Writes the contacts query's request variables from the inputs held on the query. Object inputs
 * go through their own marshallers, and counts and cursors go through typed int and string writes.
 * Each write is guarded by that input's defined flag and runs in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GetHermesContactsQueryVariablesWriter(private val query: GetHermesContactsQuery) : InputFieldMarshaller {
override fun marshal(writer: InputFieldWriter) {
    // Each variable is written only when its .b flag is set, so unset inputs are omitted rather
    // than sent as null.
    if (query.owner.defined) writer.writeObject("owner", query.owner.value?.marshaller())
    if (query.filters.defined) writer.writeObject("filters", query.filters.value?.marshaller())
    if (query.order.defined) writer.writeObject("order", query.order.value?.marshaller())
    // An input that is defined but holds a null value is still passed to the writer, with null as
    // its value.
    if (query.first.defined) writer.writeInt("first", query.first.value)
    if (query.last.defined) writer.writeInt("last", query.last.value)
    if (query.before.defined) writer.writeString("before", query.before.value)
    if (query.after.defined) writer.writeString("after", query.after.value)
  }
}

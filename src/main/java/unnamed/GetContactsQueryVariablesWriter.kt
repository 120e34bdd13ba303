/*
 * Writes the optional variables of GetContactsQuery in the order search, first, after, reading
 * each Input from the query when marshal runs. first is written as an integer and the other two as
 * strings. A variable whose input is not defined is left out entirely.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for apollo transactions
 *
 */
class GetContactsQueryVariablesWriter(private val query: GetContactsQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        // Each variable is written only when defined, mirroring valueMap so absent inputs never
        // reach the request.
        if (query.search.defined) {
            writer.writeString("search", query.search.value)
        }

        if (query.first.defined) {
            writer.writeInt("first", query.first.value)
        }

        if (query.after.defined) {
            writer.writeString("after", query.after.value)
        }

    }
}

/*
 * Serializes a ProspectsQuery's paging arguments into a GraphQL input writer: first and after are
 * written on every call, while search and order are written only when defined.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/**
 * Writes the paging variables of a [ProspectsQuery].
 */
class PageVariablesWriter(
    private val query: ProspectsQuery
) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("first", query.first)
        writer.writeString("after", query.after)
        // An absent search is omitted entirely rather than sent as null.
        if (query.search.defined) writer.writeString("search", query.search.value)
        if (query.order.defined) writer.writeString("order", query.order.value)
    }
}

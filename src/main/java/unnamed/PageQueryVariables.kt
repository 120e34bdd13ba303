/*
 * Writes the variables of a ServicerProfilesQuery into a request. The first and after values are
 * written every time, but search and order are written only when their defined flag is set.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class PageQueryVariables(internal val query: ServicerProfilesQuery) : InputFieldMarshaller {
    // Optional inputs are only written when they were set.
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("first", query.first)
        writer.writeString("after", query.after)
        if (query.search.defined) {
            writer.writeString("search", query.search.value)
        }
        if (query.order.defined) {
            writer.writeString("order", query.order.value)
        }
    }
}

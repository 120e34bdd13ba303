/*
 * Writes the query's search variable into the request only when its Input is defined, so an absent
 * Input leaves the key out. A defined Input whose value is null is still passed to writeString.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class SearchVariablesWriter(private val query: ShareFlowSearchAppUsersQuery) :
    InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        if (query.search.defined) {
            writer.writeString("search", query.search.value)
        }
    }
}

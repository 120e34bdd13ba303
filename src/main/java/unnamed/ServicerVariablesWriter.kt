/*
 * Writes a PaginatedLoansQuery's variables into the request, one key for each Input that is
 * defined, in a fixed order: servicerProfileID, filters, order, search, searchFields, after,
 * first. Absent Inputs are skipped entirely instead of being written as null.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar
import app.hermes.types.StringListWriter

class ServicerVariablesWriter(private val query:PaginatedLoansQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        if (query.servicerProfileID.defined) {
            // The profile ID goes through the ID custom scalar, not as a plain string.
            writer.writeCustom("servicerProfileID", CustomScalar.ID, query.servicerProfileID.value)
        }
        if (query.filters.defined) {
            writer.writeObject(
                "filters",
                query.filters.value?.marshaller()
            )
        }
        if (query.order.defined) {
            writer.writeString("order", query.order.value)
        }
        if (query.search.defined) {
            writer.writeString("search", query.search.value)
        }
        if (query.searchFields.defined) {
            writer.writeList("searchFields",
                query.searchFields.value?.let { StringListWriter(it) })
        }
        if (query.after.defined) {
            writer.writeString("after", query.after.value)
        }
        if (query.first.defined) {
            writer.writeInt("first", query.first.value)
        }
    }
}

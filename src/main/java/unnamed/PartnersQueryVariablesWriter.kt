/*
 * Marshals PartnersQuery's variables into the request. The required first and after are written
 * first, then servicerId, search and order, each only if it is defined.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

class PartnersQueryVariablesWriter(private val query: PartnersQuery) : InputFieldMarshaller {
    override fun marshal(inputWriter: InputFieldWriter ) {
        // first and after are always sent, even when after is null.
        inputWriter.writeInt("first", query.first)
        inputWriter.writeString("after", query.after)
        // Optional inputs are written only when defined, so an absent value is omitted rather than
        // sent as null.
        if (query.servicerId.defined) {
            // servicerId goes through the ID custom scalar adapter, not plain string writing.
            inputWriter.writeCustom("servicerId", CustomScalar.ID, query.servicerId.value)
        }
        if (query.search.defined) {
            // For example, with search defined as "abc" and servicerId and order undefined, the
            // writer receives only first, after and search.
            inputWriter.writeString("search", query.search.value)
        }
        if (query.order.defined) {
            inputWriter.writeString("order", query.order.value)
        }
    }
}

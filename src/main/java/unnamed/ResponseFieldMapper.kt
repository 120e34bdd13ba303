/*
 * Apollo response mapper whose map call turns the top-level reader into PartnersQuery.Data through
 * Data.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

class PartnersQueryResponseFieldMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<PartnersQuery.Data> {
    override fun map(responseReader: ResponseReader): PartnersQuery.Data {
        return PartnersQuery.Data.invoke(responseReader)
    }
}

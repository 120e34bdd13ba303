package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the whole page response through PageQuery.Data.map.
 */
class PageDataFieldMapper : ResponseFieldMapper<PageQuery.Data> {
    override fun map(responseReader: ResponseReader): PageQuery.Data {
        return PageQuery.Data.map(responseReader)
    }
}

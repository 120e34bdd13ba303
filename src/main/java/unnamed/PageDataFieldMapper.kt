/*
 * Maps a whole response into ServicerProfilesQuery.Data by handing the reader straight to that
 * class's map function, with no processing of its own.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the whole page response through ServicerProfilesQuery.Data.map.
 */
class PageDataFieldMapper : ResponseFieldMapper<ServicerProfilesQuery.Data> {
    override fun map(responseReader: ResponseReader): ServicerProfilesQuery.Data {
        return ServicerProfilesQuery.Data.map(responseReader)
    }
}

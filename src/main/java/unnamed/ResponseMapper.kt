/*
 * Maps a whole GetChannelQuery response to GetChannelQuery.Data by delegating to Data.parse.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

class ResponseMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<GetChannelQuery.Data> {
    override fun map(responseReader: ResponseReader): GetChannelQuery.Data {
        return GetChannelQuery.Data.parse(responseReader)
    }

}

/*
 * Maps a whole hermesSyncStatus response to HermesSyncStatusQuery.Data;
 * HermesSyncStatusQuery.responseFieldMapper creates a new instance of it on each call.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

class HermesSyncStatusMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<HermesSyncStatusQuery.Data> {
    override fun map(responseReader: ResponseReader): HermesSyncStatusQuery.Data {
        return HermesSyncStatusQuery.Data.invoke(responseReader)
    }

}

/*
 * Function value that Data.invoke passes to readObject, so that HermesSyncRequestQuery.invoke
 * parses the nested hermesSyncRequestQuery object.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object RequestQueryReader : (ResponseReader) -> HermesSyncStatusQuery.HermesSyncRequestQuery {
    override fun invoke(reader: ResponseReader): HermesSyncStatusQuery.HermesSyncRequestQuery {
        return HermesSyncStatusQuery.HermesSyncRequestQuery.invoke(reader)
    }

}

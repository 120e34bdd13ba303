/*
 * Function value that builds PartnersQuery.PageInfo from a ResponseReader via PageInfo.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object PartnersMapper : Function1<ResponseReader, PartnersQuery.PageInfo> {
    override fun invoke(reader: ResponseReader): PartnersQuery.PageInfo {
        return PartnersQuery.PageInfo.invoke(reader)
    }
}

/*
 * Function value that builds PartnersQuery.Partners from a ResponseReader by delegating to
 * Partners.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object PartnersDataMapper : Function1<ResponseReader, PartnersQuery.Partners> {
    override fun invoke(reader: ResponseReader): PartnersQuery.Partners {
        return PartnersQuery.Partners.invoke(reader)
    }
}

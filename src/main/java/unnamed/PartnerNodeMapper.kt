/*
 * Function value that builds a PartnersQuery.Node by passing the reader to Node.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object PartnerNodeMapper : Function1<ResponseReader, PartnersQuery.Node> {
    override fun invoke(reader: ResponseReader): PartnersQuery.Node = PartnersQuery.Node.invoke(reader)
}

/*
 * Reads one list item as an object, handing its fields to PartnerNodeMapper to build a
 * PartnersQuery.Node.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object PartnerNodeListMapper : Function1<ResponseReader.ListItemReader, PartnersQuery.Node> {
    override fun invoke(reader: ResponseReader.ListItemReader): PartnersQuery.Node {
        return reader.readObject(PartnerNodeMapper)
    }
}

/*
 * Writes each list element through its marshaller; a null list writes nothing, and a null element
 * passes null.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object PartnerNodeListWriter : Function2<List<PartnersQuery.Node?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<PartnersQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }
}

/*
 * Writes each ValvoRio in a list as a nested object, using that item's own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object ListWriter : Function2<List<ValvoRioQuery.ValvoRio>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        items: List<ValvoRioQuery.ValvoRio>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes no items at all.
        items?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}

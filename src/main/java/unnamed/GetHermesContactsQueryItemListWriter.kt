/*
 * Writes a list of contacts nodes one element at a time, keeping list order, with each present
 * node supplying its own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null list writes nothing; null elements are written as null entries.
 */
internal object GetHermesContactsQueryItemListWriter : (List<GetHermesContactsQuery.Node?>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(value: List<GetHermesContactsQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
    }
}

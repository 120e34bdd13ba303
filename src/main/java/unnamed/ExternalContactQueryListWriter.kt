/*
 * A stateless function object given to writeList for LoanApp's edge list. Each edge writes itself
 * through its own marshaller, so the item count and order follow the list.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes each edge of the contacts list, null entries as null objects
internal object ExternalContactQueryListWriter : (List<LoanApp.Edge?>?, ResponseWriter.ListItemWriter) -> Unit {
    /**
     * A null list writes no items; null edges are written as null objects.
     */
    override operator fun invoke(
        list: List<LoanApp.Edge?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}

/*
 * Writes each PaginatedLoansQuery.Node in a list through its marshaller. A null list writes
 * nothing, and a null element passes null to writeObject.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object WriteNodeIdsFunction : Function2<List<PaginatedLoansQuery.Node?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<PaginatedLoansQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}

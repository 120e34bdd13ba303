/*
 * Used by AppUsers.marshaller to write each search result Node through its marshaller. A null list
 * writes nothing, and a null element passes null to writeObject.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object WriteNodeMarshallersFunction : Function2<List<ShareFlowSearchAppUsersQuery.Node?>?, ResponseWriter.ListItemWriter, Unit>  {
    override fun invoke(list: List<ShareFlowSearchAppUsersQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}

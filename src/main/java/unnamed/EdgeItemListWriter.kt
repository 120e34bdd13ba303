/*
 * Writes a list of activity-feed edges item by item through each edge's own marshaller, as a
 * stateless function object handed to writeList calls.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.Edge

internal object EdgeItemListWriter : (List<Edge?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(model: List<Edge?>?, writer: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null edge still writes an entry with a null marshaller,
        // keeping positions.
        model?.forEach {
            val modelMarshaller = it?.marshaller()
            writer.writeObject(modelMarshaller)
        }
    }
}

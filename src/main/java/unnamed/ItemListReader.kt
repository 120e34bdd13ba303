/*
 * Turns each list element into an Edge by reading it as a nested object and mapping it with
 * Edge.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.Edge

internal object ItemListReader : (ResponseReader.ListItemReader) -> Edge {
    override fun invoke(reader: ResponseReader.ListItemReader): Edge = reader.readObject { Edge.invoke(it) }
}

/*
 * Reads one list element as a nested object through NestedItemReaderFunction, which builds an
 * Edge; the element result may be null.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemListReaderFunction : Function1<ResponseReader.ListItemReader, ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?> {
    override fun invoke(reader: ResponseReader.ListItemReader): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge? =
        reader.readObject(NestedItemReaderFunction)
}

/*
 * Wraps Edge.read as a function value; ItemListReaderFunction uses it to build each Edge from a
 * list element.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedItemReaderFunction : Function1<ResponseReader, ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge> {
    override fun invoke(reader: ResponseReader): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge.read(reader)
}

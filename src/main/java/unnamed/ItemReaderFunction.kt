/*
 * Wraps Node.map as a function value, so a ResponseReader can be passed where a nested-object
 * reader callback is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemReaderFunction : Function1<ResponseReader, ActivityFeedUnfinishedAggregatedLoanTasksQuery.Node> {
    override fun invoke(reader: ResponseReader): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Node =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.Node.map(reader)
}

/*
 * Wraps UnresolvedLoanTasks.read as a function value, so a ResponseReader can be passed where a
 * reader callback for that nested object is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ElementReaderFunction : Function1<ResponseReader, ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks> {
    override fun invoke(reader: ResponseReader): ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks.read(reader)
}

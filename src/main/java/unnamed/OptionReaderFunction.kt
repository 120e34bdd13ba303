/*
 * Wraps PageInfo.read as a function value, so a ResponseReader can be passed where a nested-object
 * reader callback is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionReaderFunction : Function1<ResponseReader, ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo> {
    override fun invoke(reader: ResponseReader): ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo.read(reader)
}

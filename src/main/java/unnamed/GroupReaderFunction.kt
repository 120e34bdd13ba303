/*
 * Wraps ServicerProfile.read as a function value for use wherever a nested-object reader callback
 * taking a ResponseReader is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object GroupReaderFunction : Function1<ResponseReader, ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile> {
    override fun invoke(reader: ResponseReader): ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile.read(reader)
}

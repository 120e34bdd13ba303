/*
 * Apollo's response mapper for ActivityFeedUnfinishedAggregatedLoanTasksQuery.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless: map hands the reader to Data.read and returns its result, so a shared instance and a
 * new one behave the same.
 */
class ActivityFeedUnfinishedAggregatedLoanTasksQueryResponseParser : ResponseFieldMapper<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data> {
    /**
     * Delegates all field reading to Data.map.
     */
    override fun map(responseReader: ResponseReader): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data
            = ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data.read(responseReader)
}

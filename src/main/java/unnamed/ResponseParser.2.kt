package unnamed

import h6.m_2
import h6.o_2

class ResponseParser : m_2<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data> {
    /**
     * Delegates all field reading to Data.map.
     */
    override fun a(responseReader: o_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data
            = ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data.map(responseReader)
}

package unnamed

import h6.m_2
import h6.o_2

class ServicerResponseParser() : m_2<ActivityFeedLoanTaskHomeScreenQuery.Data> {
    /**
     * Builds the whole Data object from the root response reader.
     */
    override fun a(responseReader: o_2): ActivityFeedLoanTaskHomeScreenQuery.Data = ActivityFeedLoanTaskHomeScreenQuery.Data(responseReader)
}

package unnamed

import h6.o_2

internal object GroupReaderFunction : Function1<o_2, ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile> {
    /**
     * Builds one ServicerProfile from its nested object reader.
     */
    override fun invoke(reader: o_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile.map(reader)
}

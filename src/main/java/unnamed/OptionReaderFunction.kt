package unnamed

import h6.o_2

internal object OptionReaderFunction : Function1<o_2, ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo> {
    /**
     * Builds PageInfo from its nested object reader.
     */
    override fun invoke(reader: o_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo.map(reader)
}

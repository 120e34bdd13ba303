package unnamed

import h6.o_2

internal object NestedItemReaderFunction : Function1<o_2, ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge> {
    /**
     * Builds one Edge from its nested object reader.
     */
    override fun invoke(reader: o_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge.map(reader)
}

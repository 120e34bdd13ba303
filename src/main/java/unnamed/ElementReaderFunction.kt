package unnamed

import h6.o_2

internal object ElementReaderFunction : Function1<o_2, ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks> {
    /**
     * Builds the UnresolvedLoanTasks object from its nested reader.
     */
    override fun invoke(reader: o_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks.map(reader)
}

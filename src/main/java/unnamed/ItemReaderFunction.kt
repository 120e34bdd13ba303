package unnamed

import h6.o_2

internal object ItemReaderFunction : Function1<o_2, ActivityFeedUnfinishedAggregatedLoanTasksQuery.Node> {
    /**
     * Builds one Node from its nested object reader.
     */
    override fun invoke(reader: o_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Node =
        ActivityFeedUnfinishedAggregatedLoanTasksQuery.Node.map(reader)
}

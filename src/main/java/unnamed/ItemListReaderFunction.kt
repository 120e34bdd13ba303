package unnamed

import h6.o_2

internal object ItemListReaderFunction : Function1<o_2.b_2, ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?> {
    /**
     * Null list elements stay null instead of failing.
     */
    override fun invoke(reader: o_2.b_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge? =
        reader.c(NestedItemReaderFunction)
}

package unnamed

import h6.p_2

internal object IdListWriter : Function2<List<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?>?,
        p_2.b_2, Unit> {
    override fun invoke(list: List<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?>?, listItemWriter: p_2.b_2) =
        list?.forEach { listItemWriter.c(it?.marshaller) } ?: Unit
}

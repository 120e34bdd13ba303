/*
 * Writes each Edge of a possibly null list as a nested object; a null Edge passes a null
 * marshaller, and a null list writes nothing.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

internal object IdListWriter : Function2<List<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?>?,
        ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?>?, listItemWriter: ResponseWriter.ListItemWriter) =
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) } ?: Unit
}

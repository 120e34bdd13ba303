/*
 * Serializes a nullable list of AggregatedLoanTask response objects into a response list, writing
 * each whole object through its own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object ItemIdListWriter : kotlin.Function2<List<MarkLoanTasksCompletedMutation.AggregatedLoanTask>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
    fun writeIds(items: List<MarkLoanTasksCompletedMutation.AggregatedLoanTask>?, itemWriter: ResponseWriter.ListItemWriter) {
        // A null list is skipped rather than failing, so no items are written.
        items?.forEach { itemWriter.writeObject(it.marshaller()) }
    }

    override operator fun invoke(items: List<MarkLoanTasksCompletedMutation.AggregatedLoanTask>?, itemWriter: ResponseWriter.ListItemWriter) = writeIds(items, itemWriter)
}

/*
 * Reads one AggregatedLoanTask from a response list item in two steps: the outer function opens
 * the item as an object, and the nested mapper builds the task from that object's reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ReaderToItemFunction : kotlin.Function1<ResponseReader.ListItemReader, MarkLoanTasksCompletedMutation.AggregatedLoanTask> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): MarkLoanTasksCompletedMutation.AggregatedLoanTask {
        return reader.readObject(ReaderToItemMapper)
    }

    object ReaderToItemMapper : kotlin.Function1<ResponseReader, MarkLoanTasksCompletedMutation.AggregatedLoanTask> {
        override operator fun invoke(reader: ResponseReader): MarkLoanTasksCompletedMutation.AggregatedLoanTask {
            // Building the task's fields is left to AggregatedLoanTask.invoke.
            return MarkLoanTasksCompletedMutation.AggregatedLoanTask.invoke(reader)
        }
    }
}

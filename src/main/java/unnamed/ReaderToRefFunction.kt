/*
 * Reads one LoanTask from a response list item in two steps, mirroring ReaderToItemFunction:
 * readObject hands the item's object reader to the nested mapper, which builds the task.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ReaderToRefFunction : kotlin.Function1<ResponseReader.ListItemReader, MarkLoanTasksCompletedMutation.LoanTask> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): MarkLoanTasksCompletedMutation.LoanTask {
        return reader.readObject(ReaderToRefMapper)
    }

    object ReaderToRefMapper : kotlin.Function1<ResponseReader, MarkLoanTasksCompletedMutation.LoanTask> {
        override operator fun invoke(reader: ResponseReader): MarkLoanTasksCompletedMutation.LoanTask {
            // Building the task's fields is left to LoanTask.invoke.
            return MarkLoanTasksCompletedMutation.LoanTask.invoke(reader)
        }
    }
}

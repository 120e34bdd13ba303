/*
 * Serializes a nullable list of LoanTask response objects into a response list, writing one object
 * per item through that task's own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object GuidListWriter : kotlin.Function2<List<MarkLoanTasksCompletedMutation.LoanTask>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
    fun writeItems(items: List<MarkLoanTasksCompletedMutation.LoanTask>?, itemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, the same as an empty one.
        items?.forEach { itemWriter.writeObject(it.marshaller()) }
    }

    override operator fun invoke(items: List<MarkLoanTasksCompletedMutation.LoanTask>?, itemWriter: ResponseWriter.ListItemWriter) = writeItems(items, itemWriter)
}

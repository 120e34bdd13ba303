/*
 * Writes each entry of the mutation's guidList as an ID custom scalar into an input list, and can
 * be called as a plain function.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

class GuidListFieldWriter(private val mutation: MarkLoanTasksCompletedMutation) : kotlin.Function1<InputFieldWriter.ListItemWriter, kotlin.Unit> {
    fun writeGuidList(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (item in mutation.guidList) {
            listItemWriter.writeCustom(CustomScalar.ID, item)
        }
    }

    /**
     * Delegates to writeGuidList, so items are written in the order guidList gives them.
     */
    override operator fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
        writeGuidList(listItemWriter)
    }
}

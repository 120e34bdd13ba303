/*
 * Marshals the mutation's input variables: the guidList as a list of ID scalars, then the
 * completed flag as a boolean.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class QueryDataWriter(private val mutation: MarkLoanTasksCompletedMutation) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeList("guidList", GuidListFieldWriter(mutation))

        writer.writeBoolean("completed", mutation.completed)
    }
}

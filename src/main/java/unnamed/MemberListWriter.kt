/*
 * Writes a list of Structure values into a ResponseWriter list, in list order, emitting each
 * element through its own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter
import unnamed.OrderVoaFormQuery.Structure

internal object MemberListWriter : Function2<List<Structure>?, ResponseWriter.ListItemWriter, Unit> {

    fun writeMembers(value: List<Structure>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list returns at once, so no items are written.
        if (value == null) return
        for (it in value) {
            listItemWriter.writeObject(it.marshaller())
        }
    }

    /**
     * Lets the object be passed directly wherever a list-writing function is expected.
     */
    override fun invoke(value: List<Structure>?, listItemWriter: ResponseWriter.ListItemWriter) {
        writeMembers(value = value, listItemWriter = listItemWriter)
    }
}

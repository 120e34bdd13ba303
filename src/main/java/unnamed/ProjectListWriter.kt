/*
 * Writes a list of Field2 values into a ResponseWriter list, in list order, emitting each element
 * through its own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter
import unnamed.OrderVoaFormQuery.Field as Field2

internal object ProjectListWriter : Function2<List<Field2>?, ResponseWriter.ListItemWriter, Unit> {

    fun writeProjects(value: List<Field2>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list returns at once, so no items are written.
        if (value == null) return
        for (it in value) {
            listItemWriter.writeObject(it.marshaller())
        }
    }

    /**
     * Lets the object be passed directly wherever a list-writing function is expected.
     */
    override fun invoke(value: List<Field2>?, listItemWriter: ResponseWriter.ListItemWriter) {
        writeProjects(value = value, listItemWriter = listItemWriter)
    }
}

/*
 * Writes each string of the given list to an Apollo list item writer in list order; an empty list
 * writes no items.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class StringListMarshaller(private val list: List<String>) : InputFieldWriter.ListWriter {
    @Throws(IOException::class)
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (element in list) {
            listItemWriter.writeString(element)
        }
    }
}

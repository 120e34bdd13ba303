/*
 * A ListWriter over a fixed List<String?>. Apollo calls write with an item writer, and each string
 * becomes one item, so an empty list yields an empty list.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/**
 * Writes every string in order, including null entries, as list items.
 */
class NullableStringListWriter(private val list: List<String?>): InputFieldWriter.ListWriter {
    @Throws(IOException::class)
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for(item in list) {
            listItemWriter.writeString(item)
        }
    }
}

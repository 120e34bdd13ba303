/*
 * Serializes a list of strings into a GraphQL input list, writing each element in list order as a
 * plain string.
 */
package app.hermes.types

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class ItemListWriter(
    private val list: List<String>,
) : InputFieldWriter.ListWriter {
    @Throws(IOException::class)
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (value in list) {
            listItemWriter.writeString(value)
        }
    }
}

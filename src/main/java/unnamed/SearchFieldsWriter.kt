/*
 * Writes a list of strings as an input list field, emitting each entry in list order as a string
 * item.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class SearchFieldsWriter(private val list:List<String>) : InputFieldWriter.ListWriter {
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach { listItemWriter.writeString(it) }
  }
}

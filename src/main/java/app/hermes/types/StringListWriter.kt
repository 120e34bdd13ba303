/*
 * Writes each string of the list as a string item to the Apollo list item writer, in order.
 */
package app.hermes.types

import com.apollographql.apollo.api.internal.InputFieldWriter

class StringListWriter(private val `list`: List<String>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (item in list) {
      listItemWriter.writeString(item)
    }
  }
}

/*
 * Writes each number of the list as an Int item, in order.
 */
package app.hermes.types

import com.apollographql.apollo.api.internal.InputFieldWriter

class IntListWriter(private val `list`: List<Number>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (item in list) {
      // toInt drops fractions, so 2.9 is written as 2.
      listItemWriter.writeInt(item.toInt())
    }
  }
}

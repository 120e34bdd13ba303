/*
 * Writes a list of DocType values as string items, each its rawValue, in list order.
 */
package app.hermes.types

import com.apollographql.apollo.api.internal.InputFieldWriter

class ValueEnumListWriter(private val `list`: List<DocType>) :
    InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (item in list) {
      listItemWriter.writeString(item.rawValue)
    }
  }
}

/*
 * Writes a list of loan terms as string items, each its rawValue, in list order.
 */
package app.hermes.types

import com.apollographql.apollo.api.internal.InputFieldWriter

class LoanTermListWriter(private val `list`: List<LoanTerm>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (item in list) {
      listItemWriter.writeString(item.rawValue)
    }
  }
}

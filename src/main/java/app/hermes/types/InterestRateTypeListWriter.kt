/*
 * Writes a list of interest rate types as string items, each its rawValue, in list order.
 */
package app.hermes.types

import com.apollographql.apollo.api.internal.InputFieldWriter

class InterestRateTypeListWriter(
  private val `list`: List<InterestRateType>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (item in list) {
      listItemWriter.writeString(item.rawValue)
    }
  }
}

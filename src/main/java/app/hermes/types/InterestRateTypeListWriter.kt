package app.hermes.types

import h6.g_2

/**
 * Writes each item's wire string in list order; an empty list writes an empty list.
 */
class InterestRateTypeListWriter(
  private val `list`: List<InterestRateType>
) : g_2.c_2 {
  override fun a(listItemWriter: g_2.b_2) {
    for (item in list) {
      listItemWriter.b(item.a())
    }
  }
}

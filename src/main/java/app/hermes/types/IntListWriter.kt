package app.hermes.types

import h6.g_2

/**
 * toInt truncates fractions and wraps large Longs, e.g. 2.9 becomes 2.
 */
class IntListWriter(private val `list`: List<Number>) : g_2.c_2 {
  override fun a(listItemWriter: g_2.b_2) {
    for (item in list) {
      listItemWriter.c(item.toInt())
    }
  }
}

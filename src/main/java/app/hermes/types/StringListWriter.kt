package app.hermes.types

import h6.g_2

/**
 * Writes strings unchanged in list order; empty writes an empty list.
 */
class StringListWriter(private val `list`: List<String>) : g_2.c_2 {
  override fun a(listItemWriter: g_2.b_2) {
    for (item in list) {
      listItemWriter.b(item)
    }
  }
}

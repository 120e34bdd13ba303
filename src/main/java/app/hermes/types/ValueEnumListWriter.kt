package app.hermes.types

import h6.g_2

/**
 * Writes each DocType's wire string in list order; empty writes an empty list.
 */
class ValueEnumListWriter(private val `list`: List<DocType>) :
    g_2.c_2 {
  override fun a(listItemWriter: g_2.b_2) {
    for (item in list) {
      listItemWriter.b(item.a())
    }
  }
}

package app.hermes.types

import h6.g_2

/**
 * Writes each term's wire string in list order; empty writes empty.
 */
class LoanTermListWriter(private val `list`: List<LoanTerm>) : g_2.c_2 {
  override fun a(listItemWriter: g_2.b_2) {
    for (item in list) {
      listItemWriter.b(item.a())
    }
  }
}

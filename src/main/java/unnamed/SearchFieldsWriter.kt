package unnamed

import h6.g_2
import java.io.IOException

class SearchFieldsWriter(private val list:List<String>) : g_2.c_2 {
  @Throws(IOException::class)
  override fun a(listItemWriter: g_2.b_2) {
    // Strings are written in list order. An empty list writes no items.
    list.forEach { listItemWriter.b(it) }
  }
}

package app.hermes.types

import h6.g_2
import java.io.IOException

class AltItemListWriter(
    private val list: List<String>,
) : g_2.c_2 {
    /**
     * Writes the strings through b in list order. An empty list writes nothing.
     */
    @Throws(IOException::class)
    override fun a(listItemWriter: g_2.b_2) {
        for (value in list) {
            listItemWriter.b(value)
        }
    }
}

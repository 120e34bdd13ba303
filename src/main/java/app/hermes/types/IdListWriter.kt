package app.hermes.types

import h6.g_2
import java.io.IOException

class IdListWriter(
    private val list: List<String>,
) : g_2.c_2 {
    /**
     * Each value goes out tagged with CustomType.ID, in list order.
     */
    @Throws(IOException::class)
    override fun a(listItemWriter: g_2.b_2) {
        for (value in list) {
            listItemWriter.a(CustomType.ID, value)
        }
    }
}

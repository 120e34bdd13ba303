package unnamed

import h6.f_2
import h6.g_2
import java.io.IOException

/**
 * Writes the paging variables of a [ProspectsQuery].
 */
class PageVariablesWriter(
    private val query: ProspectsQuery
) : f_2 {
    /**
     * Writes the paging variables in a fixed order; search and order are written only when their
     * holders flag them as set.
     */
    @Throws(IOException::class)
    override fun a(writer: g_2) {
        writer.a("first", query.first)
        writer.g("after", query.after)
        if (query.search.b) writer.g("search", query.search.a)
        if (query.order.b) writer.g("order", query.order.a)
    }
}

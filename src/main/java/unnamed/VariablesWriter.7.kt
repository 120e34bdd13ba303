package unnamed

import h6.f_2
import h6.g_2

class VariablesWriter(private val query: GetHermesContactsQuery) : f_2 {
override fun a(writer: g_2) {
    // Each variable is written only when its .b flag is set, so unset inputs are omitted rather
    // than sent as null.
    if (query.owner.b) writer.b("owner", query.owner.a?.serialize())
    if (query.filters.b) writer.b("filters", query.filters.a?.marshaller())
    if (query.order.b) writer.b("order", query.order.a?.marshaller())
    if (query.first.b) writer.a("first", query.first.a)
    if (query.last.b) writer.a("last", query.last.a)
    if (query.before.b) writer.g("before", query.before.a)
    if (query.after.b) writer.g("after", query.after.a)
  }
}

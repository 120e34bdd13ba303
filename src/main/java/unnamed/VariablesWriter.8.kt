package unnamed

import h6.f_2
import h6.g_2
import java.io.IOException
import app.hermes.types.CustomScalar

// Writes the query variables; optional inputs are written only when they are defined.
class VariablesWriter(private val query: AppUsersQuery) : f_2 {
  @Throws(IOException::class)
  override fun a(writer: g_2) {
    // The first, after and servicerProfileGuid variables are always written, even when the cursor
    // is null.
    writer.a("first", query.pageSize)
    writer.g("after", query.cursor)
    // When b is false the variable is left out entirely. When b is true, a null value is written
    // explicitly.
    if (this.query.search.b) { writer.g("search", this.query.search.a as String?) }
    if (this.query.order.b) { writer.g("order", this.query.order.a as String?) }
    if (this.query.searchFields.b) {
      val texts = query.searchFields.a
      @Suppress("UNCHECKED_CAST")
      writer.c("search_fields", (if (texts != null) SearchFieldsWriter(texts as List<String>) else null))
    }
    writer.f("servicerProfileGuid", CustomScalar.ID, query.servicerProfileGuid)
  }
}

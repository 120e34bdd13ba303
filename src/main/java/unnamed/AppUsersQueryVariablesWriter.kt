/*
 * Writes the variables of AppUsersQuery in a fixed order: page size, cursor, the three optional
 * Input variables when defined, then the servicer profile guid as an ID custom scalar. The private
 * extension properties at the end only rename first, after and search_fields for the writer.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar

// Writes the query variables; optional inputs are written only when they are defined.
class AppUsersQueryVariablesWriter(private val query: AppUsersQuery) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // The first, after and servicerProfileGuid variables are always written, even when the cursor
    // is null.
    writer.writeInt("first", query.pageSize)
    writer.writeString("after", query.cursor)
    // When defined is false the variable is left out entirely. When defined is true, a null value
    // is written explicitly.
    if (this.query.search.defined) { writer.writeString("search", this.query.search.value) }
    // An Input.absent() order leaves out the order key, while Input.fromNullable(null) sends order
    // as an explicit null.
    if (this.query.order.defined) { writer.writeString("order", this.query.order.value) }
    if (this.query.searchFields.defined) {
      val texts = query.searchFields.value
      // A defined search_fields with a null value writes null for the list; otherwise the list
      // goes through a SearchFieldsWriter built on those values.
      writer.writeList("search_fields", (if (texts != null) SearchFieldsWriter(texts) else null))
    }
    // Written last and always, under servicerProfileGuid.
    writer.writeCustom("servicerProfileGuid", CustomScalar.ID, query.servicerProfileGuid)
  }
}

// The query's variables under the names this writer uses.
private val AppUsersQuery.pageSize get() = first
private val AppUsersQuery.cursor get() = after
private val AppUsersQuery.searchFields get() = search_fields

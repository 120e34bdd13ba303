/*
 * Writes the three GetRecentContactsQuery variables into the request input: ownerGuid through the
 * ID custom scalar adapter, ownerType and contactType as plain strings.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

class InputWriter(private val query: GetRecentContactsQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("ownerGuid", CustomScalar.ID, query.ownerGuid)
    writer.writeString("ownerType", query.ownerType)
    writer.writeString("contactType", query.contactType)
  }
}

/*
 * Writes the variables of ActivityFeedSettingsQuery; the query's variables object creates one of
 * these on each marshaller() call.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

/**
 * Marshals the query's single variable, sent under the key "servicerGuid" as the ID custom scalar.
 */
class ActivityFeedSettingsQueryGuidFieldWriter(

    private val query: ActivityFeedSettingsQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // The key must stay servicerGuid to match the variable the query document declares.
    writer.writeCustom("servicerGuid", CustomScalar.ID, query.servicerGuid)
  }
}

/*
 * Writes the single input variable of ExternalContactQuery, its guid, as an ID custom scalar,
 * reading the value from the query when marshal runs.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

/**
 * Marshals the query's guid variable; the key must match the variable name declared in its query
 * document.
 */
class ExternalContactQueryGuidWriter(private val query: ExternalContactQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("guid", CustomScalar.ID, query.guid)
    }
}

/*
 * Serializes the query's variables for Apollo, writing guid as the ID custom scalar and then
 * cursor as a plain string, both taken from the wrapped query.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar
import unnamed.AppraisalHistoriesQuery

public class GuidCursorVariablesWriter(private val query: AppraisalHistoriesQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("guid", CustomScalar.ID, query.guid)
        writer.writeString("cursor", query.cursor)
    }
}

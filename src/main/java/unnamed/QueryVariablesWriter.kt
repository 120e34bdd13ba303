/*
 * Serializes the variables of an OrderVoaFormQuery: guid is written as a custom ID scalar, and
 * owner_type as the string from its rawValue.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

class QueryVariablesWriter(private val query:OrderVoaFormQuery) : InputFieldMarshaller
{
    override fun marshal(writer: InputFieldWriter)
    {
        writer.writeCustom("guid", CustomScalar.ID, query.guid)
        writer.writeString("owner_type", query.owner_type.rawValue)
    }
}

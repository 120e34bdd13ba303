/*
 * Writes GetChannelQuery's input variables guid, messageFirst and userGuids to Apollo's input
 * writer. Only the variables whose Input is defined are written, so unset variables are left out
 * of the request.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar

class UserGuidsMarshaller(private val query: GetChannelQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        if (query.guid.defined) {
            writer.writeCustom(
                "guid", CustomScalar.ID, query.guid.value
            )
        }
        if (query.messageFirst.defined) {
            writer.writeInt("messageFirst", query.messageFirst.value)
        }
        if (query.userGuids.defined) {
            writer.writeList("userGuids",
                if (query.userGuids.value != null) {
                    StringListMarshaller(
                        query.userGuids.value as List<String>
                    )
                } else {
                    null
                }
            )
        }
    }

}

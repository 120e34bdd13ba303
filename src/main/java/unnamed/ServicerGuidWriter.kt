/*
 * Marshals the query's servicerGuid as an input field of the ID custom scalar type.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar

class ServicerGuidWriter(private val query : ActivityFeedLoanTaskHomeScreenQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer : InputFieldWriter) {
        // The value is taken from the wrapped query whenever marshal runs, under the key
        // servicerGuid.
        writer.writeCustom("servicerGuid", CustomScalar.ID, query.servicerGuid)
    }
}

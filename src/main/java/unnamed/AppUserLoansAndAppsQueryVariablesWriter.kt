/*
 * Marshals the variables of AppUserLoansAndAppsQuery into Apollo's request body.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar

/**
 * Writes the query's single variable; appUserGuid is sent through the ID custom scalar adapter,
 * not as a plain string.
 */
class AppUserLoansAndAppsQueryVariablesWriter(private val query: AppUserLoansAndAppsQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        // Written unconditionally under appUserGuid, which must match the variable name in the
        // query document.
        writer.writeCustom("appUserGuid", CustomScalar.ID, query.appUserGuid)
    }
}

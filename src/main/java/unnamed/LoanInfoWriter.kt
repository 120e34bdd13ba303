/*
 * Writes three input fields taken from a FetchVerificationOrderGuidQuery: isLoan and isLoanApp as
 * booleans, then ownerGuid as the ID custom scalar, all read when marshal runs.
 */
package unnamed

import app.hermes.types.CustomScalar
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class LoanInfoWriter(private val query: FetchVerificationOrderGuidQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeBoolean("isLoan", query.isLoan)
        writer.writeBoolean("isLoanApp", query.isLoanApp)
        writer.writeCustom("ownerGuid", CustomScalar.ID, query.ownerGuid)
    }
}

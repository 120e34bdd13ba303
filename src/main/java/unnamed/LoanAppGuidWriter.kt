/*
 * Writes the owning query's loanAppGuid as the loanAppGuid input variable with the CustomScalar.ID
 * type. LoanDocFoldersForLoanAppQuery's variables object returns it as its marshaller.
 */
package unnamed

import java.io.IOException
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class LoanAppGuidWriter(private val owner: LoanDocFoldersForLoanAppQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("loanAppGuid", CustomScalar.ID, owner.loanAppGuid)
    }
}

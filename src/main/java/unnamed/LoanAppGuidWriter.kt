package unnamed

import java.io.IOException
import app.hermes.types.CustomScalar

/**
 * Writes the owner's loanAppGuid variable as an ID scalar, under the name the query text declares.
 */
class LoanAppGuidWriter(private val owner: LoanDocFoldersForLoanAppQuery) : h6.f_2 {
    @Throws(IOException::class)
    override fun a(writer: h6.g_2) {
        writer.f("loanAppGuid", CustomScalar.ID, owner.loanAppGuid)
    }
}

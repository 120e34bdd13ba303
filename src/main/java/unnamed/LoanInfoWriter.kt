package unnamed

import app.hermes.types.CustomScalar
import java.io.IOException

class LoanInfoWriter(private val query: FetchVerificationOrderGuidQuery) : h6.f_2 {
    @Throws(IOException::class)
    override fun a(writer: h6.g_2) {
        // Both loan flags are written before the owner id.
        writer.h("isLoan", query.isLoan)
        writer.h("isLoanApp", query.isLoanApp)
        // The owner id is written as an ID scalar.
        writer.f("ownerGuid", CustomScalar.ID, query.ownerGuid)
    }
}

package unnamed

import h6.f_2
import h6.g_2

class LoanPartnerVariablesWriter(private val query: LoanQuery) :
    f_2 {
    override fun a(writer: g_2) {
        // loan_partner is always written, unlike the flag-guarded variables elsewhere.
        writer.b("loan_partner", query.g().a())
    }
}

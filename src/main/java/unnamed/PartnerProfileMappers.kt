/*
 * Turns a loan document query response into an app-level LoanDoc, returning null when any link
 * from data down to the fragment is missing.
 */
package unnamed

import com.apollographql.apollo.api.Response
import fragments.LoanDocFragment
import app.loan.DocumentStatus
import app.loan.LoanDoc

fun Response<LoanDocQuery.Data>.toPartnerProfile() : LoanDoc? {
    return this.data?.document?.fragments?.loanDocFragment?.let { it.fragmentToProfile() }
}

fun LoanDocFragment.fragmentToProfile(): LoanDoc{
        return LoanDoc(
                id = this.id,
                guid = this.guid,
                image_url = this.image_url,
                name = this.name ?: "",
                notes = this.notes ?: "",
                status = DocumentStatus.fromKey(this.status) ?: DocumentStatus.UNDEFINED,
                borrower_completed_at = this.borrower_completed_at,
                can_view = this.can_view ?: false
            )
}

package unnamed

import com.apollographql.apollo.api.Response
import fragments.LoanDocFragment
import app.loan.DocumentStatus
import app.loan.LoanDoc

fun Response<LoanDocQuery.Data>.toPartnerProfile() : LoanDoc? {
    // Any null along the chain yields null rather than an empty LoanDoc.
    return this.data?.document?.fragments?.loanDocFragment?.let { it.fragmentToProfile() }
}

fun LoanDocFragment.fragmentToProfile(): LoanDoc{
        return LoanDoc(
                id = this.id,
                guid = this.guid,
                imageUrl = this.imageUrl,
                name = this.name ?: "",
                notes = this.notes ?: "",
                status = DocumentStatus.fromKey(this.status) ?: DocumentStatus.UNDEFINED,
                borrowerCompletedAt = this.borrowerCompletedAt,
                userCanView = this.canView ?: false
            )
}

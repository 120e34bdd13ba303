package unnamed

import app.fragments.LoanAppFragment
import app.fragments.LoanFragment
import util.orZero
import util.toDateText
import util.toDateTimeText
import app.loan.AbstractLoan
import loan.Loan
import loan.LoanApp
import app.loan.LoanEntityType
import loan.LoanProperty
import app.loan.LoanReference
import com.apollographql.apollo.api.Response

fun Response<LoansAndLoanAppsQuery.Data>.identity() = this

/**
 * Loans are added before loan apps, so callers receive that order; null entries and entries
 * without a fragment are dropped.
 */
fun Response<LoansAndLoanAppsQuery.Data>.collectItems(): List<AbstractLoan> = mutableListOf<AbstractLoan>().apply {
    this@collectItems.data()?.user?.appUser?.loans?.mapNotNull { it?.fragments?.loanFragment }?.mapNotNull { loan ->
        loan.toLoanAppModel()
    }?.run {
        this@apply.addAll(this)
    }

    this@collectItems.data()?.user?.appUser?.loanApps?.mapNotNull { it?.fragments?.loanAppFragment }?.mapNotNull { loanApp ->
        loanApp.toLoanModel()
    }?.run {
        this@apply.addAll(this)
    }
}

fun LoanAppFragment.toLoanModel(): LoanApp = LoanApp(
    reference = LoanReference(LoanEntityType.LOAN_APP, guid, id),
    createdAtIndex = createdAtIndex ?: 0,
    createdAtAsDate = createdAt?.toDateText() ?: "",
    embeddedUrl = embeddedUrl,
    submitted = submitted ?: false
)


/**
 * An absent loanAppGuid becomes an empty guid rather than a null reference.
 */
fun LoanFragment.toLoanAppModel(): Loan.LocalLoan = Loan.LocalLoan(
    reference = LoanReference(LoanEntityType.LOAN, loanGuid, id),
    loanAppReference = LoanReference(LoanEntityType.LOAN_APP, loanAppGuid ?: ""),
    loanNumber = loanNumber ?: "",
    amount = loanAmount.toString(),
    // Upper-cased text keeps the "at" separator lowercase
    createdAtAsMinute = createdAt.toDateTimeText().toUpperCase().replace("AT", "at"),
    hasDisclosurePackages = hasDisclosurePackages ?: false,
    disclosureAlertCount = disclosureAlertCount.orZero(),
    loanProperty = LoanProperty(loanProperty?.street ?: "")
)

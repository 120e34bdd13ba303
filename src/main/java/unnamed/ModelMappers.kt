/*
 * Turns loan query results into app models. collectItems walks the response and converts loan
 * fragments and loan app fragments into a single list, while the two fragment extensions fill in
 * defaults for missing values.
 */
package unnamed

import app.fragments.LoanAppFragment
import app.fragments.LoanFragment
import app.json2.orZero
import app.json2.formatDate as toDateText
import app.json2.formatDateTime as toDateTimeText
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanEntityType
import app.loan.LoanProperty
import app.loan.LoanReference
import com.apollographql.apollo.api.Response

fun Response<LoansAndLoanAppsQuery.Data>.identity() = this

/**
 * Loans are added before loan apps. Any null link from data() down to either list, and any null
 * entry or missing fragment, is skipped, so a response with no data gives an empty list.
 */
fun Response<LoansAndLoanAppsQuery.Data>.collectItems(): List<AbstractLoan> = mutableListOf<AbstractLoan>().apply {
    this@collectItems.data()?.user?.app_user?.loans?.mapNotNull { it?.fragments?.loanFragment }?.mapNotNull { loan ->
        loan.toLoanAppModel()
    }?.run {
        this@apply.addAll(this)
    }

    this@collectItems.data()?.user?.app_user?.loanApps?.mapNotNull { it?.fragments?.loanAppFragment }?.mapNotNull { loanApp ->
        loanApp.toLoanModel()
    }?.run {
        this@apply.addAll(this)
    }
}

/**
 * A missing index, date or submitted flag becomes 0, an empty string or false, while embedded_url
 * is passed through unchanged.
 */
fun LoanAppFragment.toLoanModel(): LoanApp = LoanApp(
    loanInfo = LoanReference(LoanEntityType.LOAN_APP, guid, id),
    createdAtIndex = created_at_index ?: 0,
    createdAt = created_at?.toDateText() ?: "",
    embeddedURL = embedded_url,
    isSubmitted = submitted ?: false
)


/**
 * A missing loan_app_guid gives a reference with an empty guid, and a missing loan number or
 * street becomes an empty string. The replace lowers every AT pair in the upper-cased text, so "x
 * at y" comes out as "X at Y".
 */
fun LoanFragment.toLoanAppModel(): Loan.LocalLoan = Loan.LocalLoan(
    loanInfo = LoanReference(LoanEntityType.LOAN, loan_guid, id),
    loanAppId = LoanReference(LoanEntityType.LOAN_APP, loan_app_guid ?: ""),
    loanNumber = loan_number ?: "",
    loanAmount = loan_amount.toString(),
    // Upper-cased text keeps the "at" separator lowercase
    createdAt = created_at.toDateTimeText().uppercase().replace("AT", "at"),
    hasDisclosures = has_disclosure_packages ?: false,
    disclosureAlertCount = disclosure_alert_count.orZero(),
    loanProperty = LoanProperty(loan_property?.street ?: "")
)

/*
 * Builds the borrower action button model from a LoanAppButton query response, using empty strings
 * and false for anything missing, so a response without data still yields a button.
 */
package app.mapper

import unnamed.LoanAppButtonQuery
import app.contacts3.LoanAppButton
import com.apollographql.apollo.api.Response

/**
 * Person [LoanAppButton]
 */
fun Response<LoanAppButtonQuery.Data>.toPersonInfo(): LoanAppButton {
    val borrowerActionBtn = data?.user?.appUser?.borrowerActionButton
    return LoanAppButton(
        title = borrowerActionBtn?.title ?: "",
        buttonMessage = borrowerActionBtn?.buttonMessage ?: "",
        openNewLoanApp = borrowerActionBtn?.startNewLoanApp ?: false,
        loanAppGuid = borrowerActionBtn?.loanAppGuid ?: ""
    )
}

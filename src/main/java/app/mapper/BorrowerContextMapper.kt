/*
 * Turns the context check response into a BorrowerContext by picking the most specific guid the
 * server filled in.
 */
package app.mapper

import app.borrower.BorrowerContext
import com.apollographql.apollo.api.Response
import unnamed.BorrowerContextCheckQuery

/**
 * The borrower's current loan context as the server confirms it (BorrowerContextCheckQuery): a
 * loan, else a loan application, else the user alone; null when the server names no context.
 */
fun toBorrowerContext(response: Response<BorrowerContextCheckQuery.Data>): BorrowerContext? {
    val context = response.data?.contextPickerContext ?: return null
    // The order is loan, then loan application, then user, and a blank guid counts as absent. With
    // loanGuid "" and loanAppGuid "a1", the result is LOAN_APP with guid "a1".
    val (guid, type) = when {
        !context.loanGuid.isNullOrBlank() -> context.loanGuid to BorrowerContext.ContextType.LOAN
        !context.loanAppGuid.isNullOrBlank() -> context.loanAppGuid to BorrowerContext.ContextType.LOAN_APP
        !context.appUserGuid.isNullOrBlank() -> context.appUserGuid to BorrowerContext.ContextType.USER
        else -> return null
    }
    // Absent titles become empty strings, and an absent showSwitchLoan becomes false.
    return BorrowerContext(
        title = context.sideMenuTitle.orEmpty(),
        subtitle = context.sideMenuSubtitle.orEmpty(),
        guid = guid,
        contextType = type,
        showSwitchLoan = context.showSwitchLoan ?: false
    )
}

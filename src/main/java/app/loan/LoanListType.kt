/*
 * Lists the loan list types, each with a key, a string resource for its title, and the loan entity
 * types it covers.
 */
package app.loan

import androidx.annotation.StringRes
import com.ralmetia.loans.client.s__27013.R

/**
 * LOANS covers both LOAN and REMOTE_LOAN entities, while LOAN_APPS covers only LOAN_APP.
 */
enum class LoanListType(val key: String, @StringRes val label: Int, private val loanTypes: List<LoanEntityType>) {
    LOANS("loans", R.string.loan_list_title, listOf(LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN)),
    LOAN_APPS("loan_apps", R.string.loan_app_list_title, listOf(LoanEntityType.LOAN_APP)),
    ;

    companion object {
        // A null entry first, then every list type
        val ALL = listOf(null) + listOf(*values())
    }
}

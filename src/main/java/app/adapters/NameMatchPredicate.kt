/*
 * Matches loan detail items whose id equals the target id given at construction.
 */
package app.adapters

import app.loan.LoanDetailItem

internal class NameMatchPredicate(private val targetId: String) : (LoanDetailItem) -> Boolean {
    override fun invoke(loanDetailItem: LoanDetailItem) = loanDetailItem.id == targetId
}

/*
 * Calls each document's setter with one shared reference and returns the same list so calls can
 * chain.
 */
package app.loan.mapping

import app.loan.LoanDoc
import app.loan.LoanReference

fun List<LoanDoc>.setLoanAppId(loanAppID: LoanReference?): List<LoanDoc> {
    forEach { it.setLoanAppId(loanAppID) }
    return this
}

fun List<LoanDoc>.setLoanId(loanID: LoanReference?): List<LoanDoc> {
    forEach { it.setLoanId(loanID) }
    return this
}

/*
 * Rx predicate for the disk step of a loan lookup: it passes the id unless a forced reload runs
 * while the network is up.
 */
package app.loans3

import app.loan.LoanReference
import io.reactivex.functions.Predicate

internal class CachedLoanFilter(private val skipCacheCheck: Boolean, private val repository: LoanRepository2) : Predicate<LoanReference> {
    fun isAllowed(loanID: LoanReference): Boolean {
        return skipCacheCheck.not() || repository.app.isNetworkAvailable().not()
    }

    override fun test(t: LoanReference): Boolean = isAllowed(t)
}

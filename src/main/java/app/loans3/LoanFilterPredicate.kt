/*
 * Lets every loan through unless filtering is enabled and the repository's app reports an
 * available network.
 */
package app.loans3

import app.loan.AbstractLoan
import io.reactivex.functions.Predicate

class LoanFilterPredicate(
        private val filterEnabled: Boolean,
        private val store: LoanRepository2
) : Predicate<AbstractLoan> {

    override fun test(it: AbstractLoan): Boolean = !filterEnabled || !store.app.isNetworkAvailable()
}

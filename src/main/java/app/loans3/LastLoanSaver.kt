/*
 * Rx consumer that stores the guid of each delivered local loan in preferences under the last-loan
 * key; null and other loan types are ignored.
 */
package app.loans3

import app.loan.AbstractLoan
import app.loan.Loan
import app.prefs.AppPrefKey
import io.reactivex.functions.Consumer

internal class LastLoanSaver<T: AbstractLoan>(private val repository: LoanRepository2): Consumer<T?> {
    fun storeLastLoanGuid(loan: T?) {
        if(loan is Loan.LocalLoan) {
            repository.prefs.putString(AppPrefKey.LAST_LOAN_GUID, loan.loanInfo.guid)
        }
    }

    override fun accept(loan: T?) {
        storeLastLoanGuid(loan)
    }

}

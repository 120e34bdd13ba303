/*
 * Loads a single loan from the repository's Rx stream and pushes each emission into the loan
 * LiveData. On error it logs and sets the loan to null. Its dependencies are injected from the
 * global component during construction.
 */
package app.dialog

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json2.LiveDataUtils
import app.loan.Loan
import app.loan.LoanReference
import app.loans.LoanRepository as LoanRequestUtils
import app.loans3.LoanRepository2
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import timber.log.Timber
import javax.inject.Inject

class LoanViewModel(app: Application)
    : SNBaseViewModel(app) {

    init {
        GlobalApplication.component.inject(this)
    }

    @Inject
    lateinit var loansRepository: LoanRepository2

    @Inject
    lateinit var loanRequestUtils: LoanRequestUtils

    private val loanMutable = MutableLiveData<Loan?>()

    val loan: LiveData<Loan?> get() = loanMutable

    /**
     * Each call adds another subscription to the disposables, and earlier subscriptions are not
     * cancelled here.
     */
    fun loadLoan(loanID: LoanReference, forceReload: Boolean = false) {
        addDisposable(loansRepository.getLoan<Loan>(loanID, forceReload)
            .subscribe({
                LiveDataUtils.setValueSafe(loanMutable, it)
            }, {
                Timber.e(it)
                LiveDataUtils.setValueSafe(loanMutable, null)
            }))
    }
}

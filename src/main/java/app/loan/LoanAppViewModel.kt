/*
 * Keeps the selected loan application and a loading flag in LiveData for screens. selectLoanApp
 * stores the app, seeds the flag from isAllowEdit, then subscribes to the repository's editable
 * stream for that loan, which updates the flag from then on. onCleared disposes that subscription.
 * The repository is injected in init, so it is set before any method can run.
 */
package app.loan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.json2.LiveDataUtils
import app.loanform.CustomFormPhaseLabel
import app.loans3.LoanAppsRepository
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class LoanAppViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var loanAppsRepository: LoanAppsRepository

    private val loanAppLiveData = MutableLiveData<LoanApp>()

    private var loadingLiveData = MutableLiveData<Boolean>()
    private var loanDisposable: Disposable? = null

    init {
        GlobalApplication.component.inject(this)
    }

    val isLoading: Boolean get() = loadingLiveData.value ?: false
    val loanApp: LoanApp? get() = loanAppLiveData.value
    val loanApps: List<CustomFormPhaseLabel>
        get() = loanApp?.phaseLabels ?: (0 until (loanApp?.phaseCount ?: 0)).map { CustomFormPhaseLabel(it) }

    fun observeLoanApp(lifecycleOwner: LifecycleOwner, observer: Observer<LoanApp>) {
        loanAppLiveData.observe(lifecycleOwner, observer)
    }

    fun selectLoanApp(loanApp: LoanApp) {
        LiveDataUtils.setValue(loanAppLiveData, loanApp)
        LiveDataUtils.setValue(loadingLiveData, loanApp.isAllowEdit)
        // Drops the previous loan's subscription first, so its stream cannot overwrite the flag
        // for the newly selected loan.
        if (loanDisposable != null && !loanDisposable!!.isDisposed) {
            loanDisposable!!.dispose()
        }
        loanDisposable = loanAppsRepository.observeEditable(loanApp.loanInfo)
            .subscribe(::onLoadingChanged, ::printError)
    }

    private fun onLoadingChanged(loading: Boolean) {
        // Sets the value only when it differs, so a repeated value from the stream does not
        // trigger a new update.
        if (loadingLiveData.value != loading) {
            LiveDataUtils.setValue(loadingLiveData, loading)
        }
    }

    private fun printError(e: Throwable) = e.printStackTrace()

    override fun onCleared() {
        loanDisposable?.dispose()
        super.onCleared()
    }
}

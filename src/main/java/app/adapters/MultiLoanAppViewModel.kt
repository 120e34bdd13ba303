package app.adapters

import android.app.Application
import androidx.lifecycle.LiveData
import app.json2.LiveDataUtils
import app.loan.AbstractLoan
import app.loan.LoanEntityType
import app.loans3.LoanAppsRepository
import app.loans3.LoanCache
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import app.livedata.SingleLiveEvent as EventLiveData

class MultiLoanAppViewModel(app: Application) : SNBaseViewModel(app) {

  // region adjustable dependencies

  @Inject
  lateinit var loanSettings: Preferences

  @Inject
  lateinit var loanAppsRepo: LoanAppsRepository

  @Inject
  lateinit var loansCache: LoanCache

  // endregion

  // region Subjects

  private val loansSubject = EventLiveData<List<AbstractLoan>>()

  // endregion

  // region LiveData's

  val loans: LiveData<List<AbstractLoan>>
    get() = loansSubject

  // endregion

  init {
    GlobalApplication.component.inject(this)
  }

  /**
   * Load loan apps and loans from the cache, or the multi loan apps from the repository when
   * [forceLoanApps] is set, and hand the result to [loans].
   */
  fun refreshLoansAndLoanApps(forceLoanApps: Boolean) {
    // Runs on the IO dispatcher, so the cache or repository read stays off the main thread.
    launchWithDefaults(Dispatchers.IO) {
      // Without forceLoanApps the cache is read for both loan apps and loans; with it only multi
      // loan apps come from the repository.
      val loanList = if (!forceLoanApps) {
        loansCache.getAbstractLoans(
          listOf(LoanEntityType.LOAN_APP, LoanEntityType.LOAN)
        )
      } else {
        loanAppsRepo.getMultiLoanApps()
      }

      // The update is delegated to LiveDataUtils because this coroutine is not on the main thread.
      LiveDataUtils.update(loansSubject, loanList)
    }
  }
}

/*
 * Loads the loan-application button and checks whether the current borrower context is still valid
 * for the signed-in contact, running both network queries off the main thread. Results reach the
 * UI through LiveData: the button and validity through holders updated here, and the context
 * through the repository's flow.
 */
package contacts2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.contacts3.LoanAppButton
import app.json2.updateValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.mapper.toPersonInfo
import app.mapper.toBorrowerContext
import unnamed.BorrowerContextCheckQuery
import unnamed.LoanAppButtonQuery

class HomeViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        // Injection runs in init, so injected members are set before any load method can be
        // called.
        GlobalApplication.component.inject(this)
    }

    var loanRepository = BorrowerContextRepository.getRepository(app)
        private set

    private val _buttonData = MutableLiveData<LoanAppButton>()
    val buttonData: LiveData<LoanAppButton> = _buttonData

    val borrowerValidity: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Its value stays null until the flow emits while observed, which is why
     * checkValidBorrowerContext falls back to a default context.
     */
    val borrowerContext = loanRepository.borrowerContextFlow.asLiveData()

    private var buttonLoad: Job? = null

    fun loadLoanAppButtonData(loanGuid: String? = null, loanAppGuid: String? = null) {
        // The button of the latest loan context wins: a load for an earlier context still running is dropped.
        buttonLoad?.cancel()
        // The Job is kept only so that the next call can cancel it.
        buttonLoad = ioBlock {
            _buttonData.updateValue(
                (snServiceProvider.loanService().query(
                    LoanAppButtonQuery(
                        Input.optional(loanGuid),
                        Input.optional(loanAppGuid),
                    ),
                ).await()).toPersonInfo(),
            )
        }
    }

    fun checkValidBorrowerContext() {
        // The current context is captured before the request is launched
        val currentContext = borrowerContext.value ?: BorrowerContext()
        ioBlock {
            // The contact guid is always sent; the context guid goes into the loan slot for LOAN,
            // the loan-app slot for LOAN_APP, and neither slot for any other type, so a LOAN
            // context with guid g gives (contact, g, absent).
            val result = snServiceProvider.loanService().query(BorrowerContextCheckQuery(
                Input.optional(userPermissions.contact.guid),
                if (currentContext.contextType == BorrowerContext.ContextType.LOAN)
                    Input.optional(currentContext.guid) else Input.absent(),
                if (currentContext.contextType == BorrowerContext.ContextType.LOAN_APP)
                    Input.optional(currentContext.guid) else Input.absent(),
            )).await()
            val context = toBorrowerContext(result)
            // A null mapping marks the context invalid and leaves the repository unchanged;
            // otherwise the repository is updated first, so an observer reacting to true finds the
            // new context stored.
            if (context == null ) {
                borrowerValidity.updateValue(false)
            } else {
                loanRepository.updateBorrowerContext(context)
                borrowerValidity.updateValue(true)
            }
        }
    }

    /** Runs [block] off the main thread; a failure goes to the view model's error handling. */
    private fun ioBlock(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = launchWithDefaults(Dispatchers.IO, block)
}

/*
 * Holds the form's address, the title and the borrower index as state flows for the screen. The
 * init block injects the repository; initialize then sets the borrower list and starts loading the
 * address. incrementCounter steps through that list and keeps the title in step with the index.
 */
package loanapp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.loan.LoanReference
import app.loans3.LoanAppsRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * The loan officer's 1003 web form of a loan application: the form's address (the loan app's
 * embedded form) and the title naming the borrower; the borrower count moves on as the officer
 * finishes one borrower's part.
 */
class LoanAppViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var loanAppsRepository: LoanAppsRepository

    private val disposables = CompositeDisposable()

    private val editUrlState = MutableStateFlow("")
    val editUrl: StateFlow<String> = editUrlState

    private val titleState = MutableStateFlow("")
    val title: StateFlow<String> = titleState

    /**
     * Stays between 0 and borrowerNames.size - 1, because incrementCounter checks the bound before
     * adding.
     */
    private val borrowerIndexState = MutableStateFlow(0)

    /** Which borrower (0 = the borrower, 1 = the co-borrower) the officer is filling in. */
    val borrowerIndex: StateFlow<Int> = borrowerIndexState

    private var borrowerNames: List<String> = emptyList()

    /** Moves on to the next borrower of the application and names them in the title. */
    val incrementCounter: () -> Unit = {
        if (borrowerIndexState.value + 1 < borrowerNames.size) {
            // With no co-borrower the list has one name, 0 + 1 < 1 is false, and both index and
            // title stay unchanged.
            borrowerIndexState.value += 1
            titleState.value = titleFor(borrowerNames[borrowerIndexState.value])
        }
    }

    init {
        // Fills loanAppsRepository, which initialize needs.
        GlobalApplication.component.inject(this)
    }

    fun initialize(loanReference: LoanReference, borrowerName: String, coBorrowerName: String?) {
        // listOfNotNull drops a null co-borrower, leaving one or two names.
        borrowerNames = listOfNotNull(borrowerName, coBorrowerName)
        borrowerIndexState.value = 0
        titleState.value = titleFor(borrowerName)
        // An error only prints its trace, so editUrl keeps its earlier value ("" at first). Each
        // call adds one more subscription, and all of them are disposed in onCleared.
        disposables.add(
            loanAppsRepository.loadLoanApp(loanReference, false)
                .subscribe({ editUrlState.value = it.embeddedURL }, { it.printStackTrace() })
        )
    }

    /**
     * Fills the application_for string resource with the borrower's name.
     */
    private fun titleFor(name: String) = getApplication<Application>().getString(R.string.application_for, name)

    override fun onCleared() {
        disposables.clear()
    }
}

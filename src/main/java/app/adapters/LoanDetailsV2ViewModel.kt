package app.adapters

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.loans.LoanRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import f6.j_2
import kotlinx.coroutines.g1_2
import m6.a
import app.json2.tryLaunch
import app.json2.updateLiveData
import unnamed.FullLoanQuery
import unnamed.LettersForLoanQuery
import app.loan.mapping.toLoanDetails
import app.loan.DynamicLetter
import app.loan.Loan
import app.loan.LoanDetail
import app.loan.LoanReference

class LoanDetailsV2ViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        GlobalApplication.get().inject(this)
    }

    private val mutableLoanDetails: MutableLiveData<Loan> = MutableLiveData()
    val loanDetails: LiveData<Loan> = mutableLoanDetails

    private val mutableLoanResult: MutableLiveData<LoanDetail> = MutableLiveData()
    val loanResult: LiveData<LoanDetail> = mutableLoanResult

    private val mutableLetters: MutableLiveData<List<DynamicLetter>> = MutableLiveData()
    val letters: LiveData<List<DynamicLetter>> = mutableLetters

    lateinit var loanService: LoanRepository

    fun getLoanDetails(loanID: LoanReference, isInDemo: Boolean) {
        // A failure clears both the loan and detail LiveData to null, so observers must treat null
        // as a failed or empty load.
        tryLaunch(g1_2.a(), {
            val result = snServiceProvider.apolloClient().d(FullLoanQuery(j_2.c(loanID.guid))).a()
            val loanSummaryResponse = result.b()?.loan()

            // A missing loan in the response posts null, not the previous value.
            updateLiveData(mutableLoanDetails, loanSummaryResponse?.let { Loan.Full.mapper().invoke(it.fragments().loan()) })
            updateLiveData(mutableLoanResult, result.toLoanDetails())
        }, { handleLoanLoadError(it) })
    }

    /**
     * Errors are reported first, then both results are set to null so the screen leaves its
     * loading state.
     */
    private fun handleLoanLoadError(e: Exception) {
        handleError(e)
        updateLiveData(mutableLoanDetails, null)
        updateLiveData(mutableLoanResult, null)
    }

    fun getLoanLetters(loanID: LoanReference) {
        tryLaunch(g1_2.a(), {
            val result = snServiceProvider.apolloClient().d(LettersForLoanQuery(loanID.guid)).a()

            // A null response or null items list gives an empty list; missing text fields become
            // empty strings, while name and the dates pass through as returned.
            val dynamicLetters = result.b()?.items()?.mapNotNull {
                DynamicLetter(
                    name = it.name(),
                    type = it.type()?.value() ?: "",
                    date = it.date(),
                    dateTo = it.dateTo(),
                    description = it.description() ?: "",
                    title = it.title() ?: "",
                    link = it.link() ?: "",
                    value = it.value() ?: ""
                )
            } ?: emptyList()
            updateLiveData(mutableLetters, dynamicLetters)
        }, { handleError(it) })
    }
}

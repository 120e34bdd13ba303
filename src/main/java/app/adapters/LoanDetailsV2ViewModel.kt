/*
 * Loads a loan and its letters with Apollo GraphQL queries and publishes the results through
 * read-only LiveData views of private mutable holders. getLoanDetails runs one full-loan query and
 * fills two streams from the same response: the mapped Loan and the LoanDetail. If that load
 * fails, both streams are set to null after handleError. getLoanLetters is independent of the loan
 * load and fills only the letters stream. The load methods simply forward to the get methods.
 */
package app.adapters

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.loans.LoanRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.apollographql.apollo.api.Input
import kotlinx.coroutines.Dispatchers
import com.apollographql.apollo.coroutines.await
import app.json2.tryLaunch
import app.adapters.updateLiveData
import unnamed.FullLoanQuery
import unnamed.DynamicLettersForLoanQuery as LettersForLoanQuery
import app.loan.mapping.toLoanDetails
import app.loan.DynamicLetter
import app.loan.Loan
import app.loan.LoanDetailV2 as LoanDetail
import app.loan.LoanReference

class LoanDetailsV2ViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        GlobalApplication.component.inject(this)
    }

    private val mutableLoanDetails: MutableLiveData<Loan> = MutableLiveData()
    val loanDetails: LiveData<Loan> = mutableLoanDetails

    private val mutableLoanResult: MutableLiveData<LoanDetail> = MutableLiveData()
    val loanResult: LiveData<LoanDetail> = mutableLoanResult

    private val mutableLetters: MutableLiveData<List<DynamicLetter>> = MutableLiveData()
    val letters: LiveData<List<DynamicLetter>> = mutableLetters

    lateinit var loanService: LoanRepository

    /** LoanDetailsV2 starts the loads under these names. */
    fun loadLoanDetails(loanID: LoanReference, isInDemo: Boolean) = getLoanDetails(loanID, isInDemo)

    fun loadLoanLetters(loanID: LoanReference) = getLoanLetters(loanID)

    /**
     * Runs on Dispatchers.Default. The Loan becomes null when the response carries no loan, but
     * the detail stream is still filled from result.toLoanDetails.
     */
    fun getLoanDetails(loanID: LoanReference, isInDemo: Boolean) {
        tryLaunch(Dispatchers.Default, {
            // Input.optional wraps the guid for the query's optional argument, and await suspends
            // until the response arrives.
            val result = snServiceProvider.apolloClient.query(FullLoanQuery(Input.optional(loanID.guid))).await()
            val loanSummaryResponse = result.data?.loan()

            // Loan.Full.mapper converts the loan fragment nested in the response into the Loan
            // model.
            updateLiveData(mutableLoanDetails, loanSummaryResponse?.let { Loan.Full.mapper().invoke(it.fragments().loan()) })
            updateLiveData(mutableLoanResult, result.toLoanDetails())
        }, { handleLoanLoadError(it) })
    }

    /**
     * Both streams are set to null so observers see the failure even if an earlier load had
     * already filled them.
     */
    private fun handleLoanLoadError(e: Exception) {
        handleError(e)
        updateLiveData(mutableLoanDetails, null)
        updateLiveData(mutableLoanResult, null)
    }

    /**
     * Errors here only go through handleError, so the letters stream keeps whatever value it last
     * held.
     */
    fun getLoanLetters(loanID: LoanReference) {
        tryLaunch(Dispatchers.Default, {
            val result = snServiceProvider.apolloClient.query(LettersForLoanQuery(loanID.guid)).await()

            // Missing optional text fields become empty strings. A response with no data publishes
            // an empty list rather than null.
            val dynamicLetters = result.data?.items()?.mapNotNull {
                DynamicLetter(
                    name = it.name(),
                    type = it.type()?.value() ?: "",
                    date = it.date(),
                    dateTo = it.dateTo(),
                    description = it.description() ?: "",
                    status = it.title() ?: "",
                    letterId = it.link() ?: "",
                    artifactId = it.value() ?: ""
                )
            } ?: emptyList()
            updateLiveData(mutableLetters, dynamicLetters)
        }, { handleError(it) })
    }
}

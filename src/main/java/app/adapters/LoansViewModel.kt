/*
 * Turns a search term plus separate loan and loan-application filter sets into sorted, filtered
 * lists and tab titles that carry a count. For each list, a MediatorLiveData emits a Query
 * whenever the term or that list's filters change. switchMap passes each Query to a repository
 * search wrapped in withProgressDialog, and a transform step sorts and filters the results off the
 * main thread, then posts the new title. Error, loading and refresh calls go straight to the loan
 * puller.
 */
package app.adapters

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.loans.LoanFiltersRepo
import app.loans.LoanFilterStore
import app.loans.LoanSorter
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.json2.toTranslatedString
import app.json2.setValueSafe as updateValue
import app.loans3.LoanAppsRepository
import app.loans3.LoanRepository
import app.loans3.LoanRepository2
import vd.withProgressDialog
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanFilter
import app.loan.LoanListType

class LoansViewModel(app: Application) : SNBaseViewModel(app), CoroutineScope {
    @Inject
    lateinit var loansRepo: LoanRepository2
    @Inject
    lateinit var loanAppRepo: LoanAppsRepository
    @Inject
    lateinit var loansPuller: LoanRepository
    @Inject
    lateinit var filtersCache: LoanFilterStore
    @Inject
    lateinit var filtersRepo: LoanFiltersRepo
    @Inject
    lateinit var filterService: LoanSorter

    private var isPulling = false

    /**
     * As a data class, two Queries with the same term and an equal filter map compare equal.
     */
    private data class Query(val searchTerm: String, val filters: Map<String, LoanFilter>)

    /**
     * This is the search term shared by both lists. setQueryString posts to it, so the new value
     * arrives on the main thread later rather than at once.
     */
    private val queryLiveData = MutableLiveData<String>()
    private val loanApps_Title = MutableLiveData<String>()
    private val loans_Title = MutableLiveData<String>()


    /**
     * The getter reads viewModelJob on each access, so the scope is tied to the job declared at
     * the bottom of the class.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelJob + Dispatchers.Main

    /**
     * The titles start as the bare translated labels until a search result supplies a count.
     * Injection then fills the lateinit dependencies that the lazy pipelines read on first use.
     */
    init {
        loanApps_Title.updateValue(toTranslatedString(LoanListType.LOAN_APPS.label))
        loans_Title.updateValue(toTranslatedString(LoanListType.LOANS.label))
        GlobalApplication.component.inject(this)
    }

    // emits a new query whenever either the search term or the filters change
    private val loanApps_Filters by lazy {
        MediatorLiveData<Query>().apply {
            // A term change pairs the new term with the cached app filters as read at that moment,
            // not with the latest emission from filtersRepo.
            val fromQuery = queryLiveData.map { s ->
                Query(s, filtersCache.loanAppFilters)
            }
            // A filter change reuses the current term, or an empty string if no term has been set
            // yet.
            val fromFilters = filtersRepo.loanAppFilters.map { filters ->
                Query(queryLiveData.value ?: "", filters)
            }
            addSource(fromQuery) { updateValue(it) }
            addSource(fromFilters) { updateValue(it) }
        }
    }

    // emits a new query whenever either the search term or the filters change
    private val loans_Filters by lazy {
        MediatorLiveData<Query>().apply {
            val fromQuery = queryLiveData.map { s ->
                Query(s, filtersCache.loanFilters)
            }
            val fromFilters = filtersRepo.loanFilters.map { filters ->
                Query(queryLiveData.value ?: "", filters)
            }
            addSource(fromQuery) { updateValue(it) }
            addSource(fromFilters) { updateValue(it) }
        }
    }

    private val loanAppsLiveData by lazy {
        // switchMap drops the previous search's LiveData on each new Query, so only the newest
        // term and filter pair reaches the list.
        loanApps_Filters.switchMap { tuple ->
            withProgressDialog(loansRepo.searchForms(tuple.searchTerm), viewModelScope) { loanApps: List<LoanApp> ->
                transformLoanApps(loanApps, tuple)
            }
        }
    }

    private val loansLiveData by lazy {
        loans_Filters.switchMap { tuple ->
            withProgressDialog(loansRepo.searchLoans(tuple.searchTerm), viewModelScope) { loans: List<Loan> ->
                transformLoans(loans, tuple)
            }
        }
    }

    /**
     * This runs on Dispatchers.Default, so the title goes out with postValue. An empty result
     * calls setAutoPull with false, which asks the puller to refresh only if the data is stale.
     * The title is the label followed by the count, so three kept apps give the label plus " (3)".
     */
    private suspend fun transformLoanApps(loanApps: List<LoanApp>, query: Query) = withContext(Dispatchers.Default) {
        if (loanApps.isNullOrEmpty()) setAutoPull(LoanListType.LOAN_APPS, false)
        val filtered = filterService.sortAndFilter(loanApps, query.filters)
        loanApps_Title.postValue("${this@LoansViewModel.toTranslatedString(LoanListType.LOAN_APPS.label)} (${filtered.size})")
        filtered
    }

    /**
     * This mirrors transformLoanApps for loans: an empty result triggers a refresh-if-stale, and
     * the title counts the items that survive filtering.
     */
    private suspend fun transformLoans(loans: List<Loan>, query: Query) = withContext(Dispatchers.Default) {
        if (loans.isNullOrEmpty()) setAutoPull(LoanListType.LOANS, false)
        val filtered = filterService.sortAndFilter(loans, query.filters)
        loans_Title.postValue("${this@LoansViewModel.toTranslatedString(LoanListType.LOANS.label)} (${filtered.size})")
        filtered
    }

    fun getLoanApps(): LiveData<List<LoanApp>> = loanAppsLiveData

    fun getErrors(source: LoanListType) = loansPuller.getSourceErrors(source)
    fun getLoadingState(source: LoanListType) = loansPuller.isSourceLoading(source)
    /**
     * The when needs no else branch because it covers both LoanListType values.
     */
    fun getTitleFor(source: LoanListType): LiveData<String> = when (source) {
        LoanListType.LOANS -> loans_Title
        LoanListType.LOAN_APPS -> loanApps_Title
    }

    fun setQueryString(queryString: String) {
        queryLiveData.postValue(queryString)
    }

    /**
     * Passing true forces refreshSource, while false only calls refreshIfStale.
     */
    fun setAutoPull(source: LoanListType, autoPull: Boolean) {
        isPulling = autoPull
        if (autoPull) loansPuller.refreshSource(source) else loansPuller.refreshIfStale(source)
    }

    private val viewModelJob = Job()

}

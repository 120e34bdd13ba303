/*
 * Loads, caches and deletes loans, remote loans and loan apps across three layers: the in-memory
 * record cache, the disk LoanCache and the server. getLoan tries memory, then disk, then a fetch
 * chosen by entity type, and every disk or server result is copied into memory so later reads stop
 * early. Loan apps combine a REST request with a GraphQL credit-status query, and their forms go
 * into a separate in-memory form cache.
 */
package app.loans3

import androidx.lifecycle.LiveData
import app.api.ServiceManager
import app.cache.ListCache
import app.cache.RecordCache
import app.hermes.types.OrderStatus
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanEntityType
import app.loan.LoanListType
import app.loan.LoanReference
import app.prefs.Preferences
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes
import java.util.LinkedHashMap
import unnamed.GetCreditStatusQuery
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoanRepository2 @Inject constructor(
    internal val app: GlobalApplication,
    internal val prefs: Preferences,
    val cache: LoanCache,
    internal val inMemoryLoanCache: RecordCache,
    private val inMemoryFormCache: ListCache,
    private val pagedLoansHistory: LoanMetaStore,
    private val snServiceProvider: ServiceManager,
    private val loansPuller: LoanRepository
) {
    private val cacheMap: MutableMap<LoanListType, Any> = LinkedHashMap()

    /**
     * Picks the server call from the reference's entity type; the when is exhaustive, so a new
     * LoanEntityType needs a branch here.
     */
    private fun loadByType(loanID: LoanReference): Maybe<out AbstractLoan> {
        return when(loanID.loanType) {
            LoanEntityType.LOAN -> loadLoanFromServer(loanID)
            LoanEntityType.REMOTE_LOAN -> loadRemoteLoan(loanID)
            LoanEntityType.LOAN_APP -> loadLoanApp(loanID)
        }
    }


    /**
     * Both fields are null when the GraphQL response lacks that data; loadLoanApp turns a null
     * count into 0.
     */
    data class CreditStatus(val creditState: OrderStatus?, val numCreditReports: Int?)


    companion object {
        // Read by LetterRepository.fetchLetters, which goes through the memory, disk and network
        // layers of a repository itself.
        fun getPrefs(repository: LoanRepository2) = repository.prefs

        fun getInMemoryLoanCache(repository: LoanRepository2) = repository.inMemoryLoanCache

        fun fetchLoan(repository: LoanRepository2, id: LoanReference) = repository.fetchLoan(id)
    }

    /** Loads a loan, remote loan or loan app from the server by its type, and caches it. */
    fun fetchLoan(id: LoanReference): Maybe<out AbstractLoan> = loadByType(id)

    /**
     * The first source that has the loan wins: memory, then disk, then the server. With
     * forceReload the caches are read only while offline. The loan is delivered on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractLoan> getLoan(id: LoanReference, forceReload: Boolean = false): Maybe<T> {
        // fromCallable completes empty when no record is held for the guid, letting concat move on
        // to disk.
        val memory = Maybe.fromCallable<AbstractLoan> { inMemoryLoanCache[id.guid] }
            .filter(LoanFilterPredicate(forceReload, this))
        // A disk hit is copied into memory so the next getLoan stops at the first source.
        val disk = Maybe.just(id)
            .filter(CachedLoanFilter(forceReload, this))
            .flatMap(cache::getLoan)
            .doOnSuccess(inMemoryLoanCache::put)
        // concat subscribes to each source only after the previous one completes empty, and
        // firstElement stops at the first loan, so the server is asked only when both caches miss
        // or are filtered out.
        return Maybe.concat(memory, disk, fetchLoan(id))
            .firstElement()
            .map { it as T }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes only the first response of the Apollo query and reduces it to the credit state and the
     * number of credit reports.
     */
    private fun fetchCreditStatus(loanID: LoanReference?) =
            Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                    GetCreditStatusQuery(loanGuid = Input.optional(loanID?.guid))
            )).firstElement().map {
        val state = it.data?.creditState?.state
        val reports = it.data?.creditReports?.size
        CreditStatus(creditState = state, numCreditReports = reports)
    }


    /**
     * The loan is written to disk first, and memory is filled only after that insert emits; a
     * failed insert leaves memory untouched.
     */
    private fun loadLoanFromServer(loanID: LoanReference): Maybe<Loan.LocalLoan> {
        return snServiceProvider.service.getLoan(loanID.guid).flatMap {
            cache.insertLoan(it)
        }.doOnSuccess(inMemoryLoanCache::put)
    }

    private fun fetchLoanDetails(loanID: LoanReference?) = snServiceProvider.service.requestLoanApp(
        loanID?.guid
    )

    private fun loadRemoteLoan(id: LoanReference): Maybe<Loan.RemoteLoan> {
        return snServiceProvider.service.getRemoteLoan(id.guid).flatMap {
            cache.insertLoan(it)
        }.doOnSuccess(inMemoryLoanCache::put)
    }

    /**
     * Memory and form entries are dropped at call time, even if the returned disk delete is never
     * subscribed.
     */
    fun deleteLoan(id: LoanReference): Completable {
        inMemoryLoanCache.remove(id.guid)
        inMemoryFormCache.remove(id.guid)
        return cache.deleteLoan(id)
    }

    fun clearAll() {
        inMemoryLoanCache.clear()
        inMemoryFormCache.clear()
        LoanListType.values().forEach { pagedLoansHistory.clearMeta(it) }
        cache.clear()
    }

    fun <T : AbstractLoan> saveLoan(loan: T): Maybe<T> {
        return cache.insertLoan(loan).doOnSuccess(inMemoryLoanCache::put)
    }

    /**
     * zip needs both requests to emit; if either errors or comes back empty, no loan app is
     * produced and nothing is cached.
     */
    fun loadLoanApp(loanAppID: LoanReference?): Maybe<LoanApp> = Maybes.zip(
        fetchLoanDetails(loanAppID),
        fetchCreditStatus(loanAppID)
    ) { rawLoan, creditStatus ->
        val loan = rawLoan.loanApp.apply {
            numCreditReports = creditStatus.numCreditReports ?: 0
            creditState = creditStatus.creditState
        }
        inMemoryFormCache.put(loan.loanInfo.resolvedId, rawLoan.form)
        inMemoryLoanCache.put(loan)
        // Only active apps reach disk; the insert is fire-and-forget with errors ignored, so the
        // returned app does not wait for it.
        if(loan.isActive)
            cache.insertLoan(loan).subscribe({}, {})
        loan
    }

    fun searchLoans(query: String): LiveData<List<Loan>> {
        return cache.searchLoans(query)
    }

    fun searchForms(query: String): LiveData<List<LoanApp>> {
        return cache.searchLoanApps(query)
    }
}

/*
 * Refreshes the loan and loan-app lists from the network service and writes the results to local
 * storage. At construction, one SourceSyncer is built for each LoanListType. Each syncer blocks
 * overlapping refreshes and exposes its loading flag and errors as LiveData. A refresh fetches
 * from the service, records the update time in preferences, saves paging metadata and clears the
 * in-memory record cache. It then writes loans, and borrower contacts derived from them, through
 * LoanCache and ContactsRepository. When the user is an app user (offlineMode), responses are
 * fetched but not persisted.
 */
package app.loans3

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.model.GraphqlMeta
import api.model.Meta
import app.api.ServiceManager
import app.auth.PermissionChecker
import app.cache.RecordCache
import app.contacts.ContactsMetaStore
import app.contacts.ContactsRepository
import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.json2.update
import app.json2.setValueSafe
import app.loan.AllLoans
import app.loan.BorrowerPair
import app.loan.Loan
import app.loan.LoanAppsResponse
import app.loan.LoanDetail
import app.loan.LoanEntityType
import app.loan.LoanListType
import app.prefs.PrefKey2
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.CompletableSource
import javax.inject.Inject
import javax.inject.Singleton
import app.livedata.SingleLiveEvent as LiveEvent

@Singleton
class LoanRepository @Inject constructor(
    val pagedLoansHistory: LoanMetaStore,
    val pagedContactsHistory: ContactsMetaStore,
    val snServiceProvider: ServiceManager,
    val cache: LoanCache,
    val contactsCache: ContactsRepository,
    val userPermissions: PermissionChecker,
    val inMemoryLoanCache: RecordCache,
    val prefs: Preferences,
    private val app: GlobalApplication
) {

    companion object

    /**
     * Every enum value gets a syncer, so getValue in the two getters below cannot fail for any
     * LoanListType.
     */
    private val syncers = LoanListType.values().map { it to SourceSyncer(it) }.toMap()

    /**
     * A source is stale when its stored timestamp is more than eight hours old. An update 8 h 1
     * min ago counts as stale; one 7 h 59 min ago does not.
     */
    private fun isLoanAppsStale() = prefs.getLong(PrefKey2.LAST_LOAN_APPS_UPDATE) <
        System.currentTimeMillis() - 8 * DateUtils.HOUR_IN_MILLIS
    private fun isLoansStale() = prefs.getLong(PrefKey2.LAST_LOANS_UPDATE) <
        System.currentTimeMillis() - 8 * DateUtils.HOUR_IN_MILLIS

    fun getSourceErrors(source: LoanListType): LiveData<Throwable> = syncers.getValue(source).errors
    fun isSourceLoading(source: LoanListType): LiveData<Boolean> = syncers.getValue(source).isLoading

    fun refreshSource(source: LoanListType) {
        syncers[source]?.refresh()
    }

    /**
     * Nothing happens when the source is fresh or the network is unavailable. Each source's
     * staleness is judged from its own preference key.
     */
    fun refreshIfStale(source: LoanListType) {
        val isStale = when (source) {
            LoanListType.LOANS -> isLoansStale()
            LoanListType.LOAN_APPS -> isLoanAppsStale()
        }
        if (isStale) {
            if (app.isNetworkAvailable()) {
                refreshSource(source)
            }
        }
    }

    /**
     * Declared inner so it can use the repository's service, caches, permissions and preferences.
     */
    inner class SourceSyncer(private val source: LoanListType) {
        /**
         * This flag is checked at the start of refresh and stops a second refresh from starting
         * while one is in flight.
         */
        private var loading = false
        private val errorSubject = LiveEvent<Throwable>()
        private val loadingState = MutableLiveData<Boolean>()
        private val loanList = MutableLiveData<List<LoanDetail>>()

        val errors: LiveData<Throwable> get() = errorSubject
        val isLoading: LiveData<Boolean> get() = loadingState

        /**
         * The success and error paths both reset loading, so a failed fetch does not block later
         * refreshes. Errors are printed and also sent to the one-shot error event.
         */
        fun refresh() {
            if (loading) return
            setLoading(true)
            val fetchLoans = when (source) {
                LoanListType.LOANS -> fetchLoans()
                LoanListType.LOAN_APPS -> fetchLoanApps()
            }
            fetchLoans.subscribe({ setLoading(false) }, {
                setLoading(false)
                it.printStackTrace()
                errorSubject.setValueSafe(it)
            })
        }

        private fun fetchLoanApps(): Completable {
            // Without the loan-app permission, no network call is made and the fetch completes at
            // once, so the loading flag just turns on and off.
            return if (!userPermissions.hasPermission("user_has_loan_app_access")) {
                Completable.complete()
            } else {
                snServiceProvider.snService.requestLoanApps().flatMapCompletable {
                    handleLoanApps(it)
                }
            }
        }

        /**
         * The metadata, timestamp and record-cache clear happen before the old loan-app rows are
         * deleted and the new ones are saved asynchronously.
         */
        private fun handleLoanApps(response: LoanAppsResponse): CompletableSource {
            return if (!offlineMode) {
                prefs.putLong(PrefKey2.LAST_LOAN_APPS_UPDATE, System.currentTimeMillis())
                pagedLoansHistory.saveMeta(LoanListType.LOAN_APPS, Meta.fromCollection(response.loanApps))
                inMemoryLoanCache.clear()
                // The old loan apps are deleted before the save below (on the response's io thread).
                cache.deleteByTypes(listOf(LoanEntityType.LOAN_APP))
                cache.saveLoansAsync(response.loanApps)
            } else {
                Completable.complete()
            }
        }

        /**
         * The property initialiser runs while the syncer is constructed, so the app-user check is
         * made once per syncer, not once per refresh.
         */
        private val offlineMode = userPermissions.isAppUser()

        /**
         * Keeps the private flag and the public LiveData in step.
         */
        fun setLoading(value: Boolean) {
            loading = value
            loadingState.setValueSafe(value)
        }

        private fun fetchLoans(): Completable = snServiceProvider.snService.getLoans().flatMapCompletable { handleLoans(it) }

        private fun handleLoans(response: AllLoans): CompletableSource {
            loanList.update(response.loansSummary)

            return if (!offlineMode) {
                prefs.putLong(PrefKey2.LAST_LOANS_UPDATE, System.currentTimeMillis())
                prefs.updateLoanScreenTitle(response.loans)
                // Contacts from remote loans come first in the combined list.
                val uiLoans = response.remoteLoans.toUiLoans() + response.loans.toUiLoans()
                // The page size counts loans, not contacts. For example, 3 loans plus 2 remote
                // loans give 5.
                pagedLoansHistory.saveMeta(
                    LoanListType.LOANS,
                    Meta.ofSize(response.loans.size + response.remoteLoans.size)
                )
                // This count covers derived borrower contacts, which can be more or fewer than the
                // loans, because each borrower pair yields zero to two contacts.
                pagedContactsHistory.saveMeta(ContactType.BORROWER, GraphqlMeta(uiLoans.size))
                inMemoryLoanCache.clear()
                // The merged Completable completes only when both the contact replacement and the
                // loan save have finished. An error from either reaches refresh's error handler.
                Completable.merge(listOf(
                    contactsCache.replaceContacts(ContactType.BORROWER, uiLoans),
                    cache.saveResponseAsync(response))
                )
            }  else {
                Completable.complete()
            }
        }

        /**
         * Each borrower pair contributes its borrower entry and then its co-borrower entry. Null
         * entries are skipped.
         */
        private fun List<Loan>.toUiLoans(): List<Contact> {
            return flatMap { loan ->
                loan.borrowerPairs.flatMap { pair ->
                    listOfNotNull(
                        createBorrowerEntry(pair, false, loan),
                        createBorrowerEntry(pair, true, loan)
                    )
                }
            }
        }

        private fun createBorrowerEntry(
            pair: BorrowerPair,
            isCoBorrower: Boolean,
            loan: Loan
        ): Contact.BorrowerContact? {
            // The ref id joins the resolved loan id, the Boolean as text and the pair index. For
            // example, "L7" + false + 0 gives "L7false0", so the borrower and co-borrower of one
            // pair get different refs.
            val ref = ContactRef(
                ContactType.BORROWER,
                loan.loanInfo.resolvedId + isCoBorrower + pair.index)
            // Only people without an app user account become contacts. A missing or registered person yields
            // null, and listOfNotNull drops it.
            return if (isCoBorrower && pair.coBorrower != null && pair.coBorrower.appUser == null) {
                Contact.BorrowerContact(ref, isCoBorrower, pair.coBorrower)
            } else if (!isCoBorrower && pair.borrower != null && pair.borrower.appUser == null) {
                Contact.BorrowerContact(ref, isCoBorrower, pair.borrower)
            } else {
                null
            }
        }

    }
}

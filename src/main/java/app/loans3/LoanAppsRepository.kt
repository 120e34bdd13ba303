/*
 * Coordinates loan applications between the REST service, the GraphQL client and several local
 * caches and metadata stores. Save requests pushed into loanAppStream pass through one pipeline
 * that sends them, persists each answer and then refreshes the loan app status. The public methods
 * follow a similar path: a network call, then persistLoanAppResponse or the loan repository, then
 * back on the main thread. Editability per loan reference is published on editableStream by saved
 * responses and status syncs, and read through observeEditable. getMultiLoanApps fetches loans and
 * loan apps together and rewrites the loan, loan app and borrower contact caches from that one
 * result.
 */
package app.loans3

import android.util.Pair
import app.api.ServiceManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts.ContactsMetaStore
import app.contacts.ContactsRepository
import app.loans.ConfigStore as FiltersResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.loan.AbstractLoan
import app.loan.AllLoans
import app.loan.BorrowerPair
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanAppResponse
import app.loan.LoanAppReturnRequest
import app.loan.LoanAppSaveRequest
import app.loan.LoanAppStatus
import app.loan.LoanEntityType
import app.loan.LoanListType
import app.loan.LoanReference
import app.loanform.LoanForm
import app.cache.ListCache
import app.cache.RecordCache
import api.model.GraphqlMeta
import api.model.Meta
import app.prefs.PrefKey2
import app.prefs.Preferences
import app.json2.debugObservable as log
import app.json2.traceObservable as logError
import app.json2.maybeOrNot as maybe
import app.stats.AnalyticsTracker
import unnamed.CreateUserLoanAppMutation
import unnamed.LoansAndLoanAppsQuery
import unnamed.collectItems
import unnamed.identity as extractData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One injected instance serves every caller, so both subjects below are shared app-wide.
 */
@Singleton
class LoanAppsRepository @Inject constructor(
	private val app: GlobalApplication,
	private val loansRepository: LoanRepository2,
	private val inMemoryFormCache: ListCache,
	private val snServiceProvider: ServiceManager,
	private val userPermissions: PermissionChecker,
	private val loanAppStatusCache: FiltersResponse,
	private val sessionStorage: SessionStorage,
	private val logUtils: AnalyticsTracker,
	private val prefs: Preferences,
	private val pagedLoansHistory: LoanMetaStore,
	private val pagedContactsHistory: ContactsMetaStore,
	private val inMemoryLoanCache: RecordCache,
	private val cache: LoanCache,
	private val contactsCache: ContactsRepository
) {
	/**
	 * Feeds the pipeline subscribed in init; as a PublishSubject it replays nothing to later
	 * subscribers.
	 */
	private val loanAppStream = PublishSubject.create<LoanAppSaveRequest>()
	/**
	 * A BehaviorSubject gives each new subscriber the latest pair. It is a var so
	 * resetEditableStream can swap it; observers of the old subject then receive no further pairs.
	 */
	private var editableStream: Subject<Pair<LoanReference, Boolean>> = BehaviorSubject.create()

	init {
		// distinctUntilChanged compares hash codes only with the request just before, so A, A, B,
		// A sends A, B, A.
		loanAppStream
			.observeOn(Schedulers.single())
			.subscribeOn(Schedulers.single())
			.log("LOAN_APP_STREAM", "NEW SAVE REQUEST")
			.distinctUntilChanged(LoanAppSaveRequest::hashCode)
			.log("LOAN_APP_STREAM", "SAVING")
			.flatMap {
				// Connectivity is checked per request. The error goes to the subscriber's handler,
				// which reports it.
				if (!app.isNetworkAvailable) Observable.error<LoanAppResponse>(NotConnectedException())
				else sendSaveRequest(it)
			}
			.log("LOAN_APP_STREAM", "SAVED")
			.logError("LOAN_APP_STREAM", "ERROR")
			.flatMapCompletable {
				// Uses syncLoanApp's default forceReload of true, so the status is fetched again
				// after every save that produced a response.
				syncLoanApp(it.loanApp.loanInfo)
			}.subscribe({}, {
				logUtils.reportError(it)
			})
	}

	/**
	 * Yields an empty Maybe when loansRepository.saveLoan completes without a loan.
	 */
	private fun sendSaveRequest(it: LoanAppSaveRequest) =
		snServiceProvider.service.saveLoanApp(it.loanAppId, it.payload)
			.flatMapMaybe(::persistLoanAppResponse)

	/**
	 * The ref id joins guid, flag and index, so guid "g1", co-borrower, index 0 gives "g1true0".
	 * Borrower and co-borrower of one pair get distinct refs.
	 */
	private fun buildBorrowerRequest(
		pair: BorrowerPair,
		isCoBorrower: Boolean,
		it: Loan
	) = ContactRef(
		ContactType.BORROWER, "${it.loanInfo.guid}$isCoBorrower${pair.index}"
	).let { ref ->
		when {
			// A contact is built only for a borrower with no app user contact. Borrowers already linked
			// to a contact give null and are dropped by listOfNotNull.
			isCoBorrower && pair.coBorrower != null && pair.coBorrower.appUser == null -> {
				Contact.BorrowerContact(ref, isCoBorrower, pair.coBorrower)
			}
			isCoBorrower.not() && pair.borrower != null && pair.borrower.appUser == null -> {
				Contact.BorrowerContact(ref, isCoBorrower, pair.borrower)
			}
			else -> null
		}
	}

	/**
	 * Editability and the form are published before the loan is saved. The result pairs the saved
	 * loan with the original form.
	 */
	private fun persistLoanAppResponse(response: LoanAppResponse): Maybe<LoanAppResponse> {
		editableStream.onNext(
			Pair(response.loanApp.loanInfo, response.loanApp.isAllowEdit)
		)
		cacheForm(response.loanApp.loanInfo, response.form)
		return loansRepository.saveLoan(response.loanApp).map {
			LoanAppResponse(it, response.form)
		}
	}

	private fun cacheForm(loanInfo: LoanReference?, form: LoanForm?) {
		// Only a non-null form is cached, keyed by the loan's guid.
		form?.let {
			inMemoryFormCache.put(loanInfo?.guid ?: "", form)
		}
	}

	fun loadForm(id: LoanReference?, forceReload: Boolean): Maybe<LoanForm> {
		// With a null id, the status cache is looked up under the null key.
		val guid = id?.guid ?: loanAppStatusCache[id]?.loanAppID?.guid ?: ""
		val memory = maybe(inMemoryFormCache[guid])
			.filter { !forceReload || !app.isNetworkAvailable }
		val network = snServiceProvider.service.requestLoanApp(guid)
			.doOnSuccess { }
			.map { it.form }
		// concat subscribes to the network source only if memory was empty, and firstElement takes
		// whichever answers first.
		return Maybe.concat(memory, network).firstElement().observeOn(AndroidSchedulers.mainThread())
	}

	fun loadLoanApp(id: LoanReference?, forceReload: Boolean): Maybe<LoanApp> {
		// A null id falls back to the loan app ID cached under the null key by syncLoanApp.
		val ref = id ?: loanAppStatusCache[id]?.loanAppID
		return if (ref == null) {
			// no known loan app: request the current one, then refresh its status
			loansRepository.loadLoanApp(null).doOnSuccess {
				// The status refresh is fire-and-forget; its result is not awaited.
				syncLoanApp(id).subscribe()
			}
		} else {
			loansRepository.getLoan<LoanApp>(ref, forceReload)
		}
	}

	fun syncLoanApp(
		id: LoanReference? = null,
		forceReload: Boolean = true
	): Completable {
		return when {
			// Only app users with forceReload reach the network; every other case completes at
			// once.
			userPermissions.isAppUser().and(forceReload) -> {
				snServiceProvider.service.getLoanAppStatus(loanAppId = id?.guid)
					.observeOn(Schedulers.io())
					.subscribeOn(Schedulers.io())
					.doOnSuccess {
						// The status is stored under the requested id, which may be null, not
						// under its loanAppID.
						loanAppStatusCache[id] = it
						it.loanAppID?.let { loanAppReference ->
							editableStream.onNext(
								Pair(
									loanAppReference,
									it.allowChanges
								)
							)
						}
						sessionStorage.putAll(mapOf("has_loan_object" to it.hasLoan))
					}.onErrorReturnItem(LoanAppStatus()).ignoreElement().onErrorComplete {
						logUtils.reportError(it)
						true
					}
			}
			else -> {
				Completable.complete()
			}
		}
	}

	/**
	 * Matches by reference equality; a subscriber gets the replayed latest pair only if it belongs
	 * to this id.
	 */
	fun observeEditable(id: LoanReference): Observable<Boolean> {
		return editableStream
			.filter {
				it.first == id
			}
			.map {
				it.second
			}
	}

	fun getLoanAppWithForm(id: LoanReference?, forceReload: Boolean): Maybe<LoanAppResponse> {
		return loadLoanApp(id, forceReload)
			.flatMap {
				// The form is always loaded without forcing, so it comes from memory when cached.
				loadForm(id, false).map { form ->
					LoanAppResponse(it, form)
				}
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	fun getServicerProfileUrl(servicerProfiledId: String): Maybe<String> {
		// Runs the mutation and maps its nested response to the embedded URL.
		return Rx2Apollo.from(
			snServiceProvider.graphqlClient.mutate(
				CreateUserLoanAppMutation(
					servicerProfiledId
				)
			)
		).firstElement().map {
			it.data?.create_user_loan_app?.user_loan_app?.embedded_url
		}
	}

	suspend fun getMultiLoanApps(): List<AbstractLoan> {
		val isServicer = userPermissions.isServicer()
		// The servicer flag is sent only when true; otherwise the argument is left absent.
		val data = snServiceProvider.graphqlClient.query(
			LoansAndLoanAppsQuery(
				if (isServicer) Input.optional(isServicer) else Input.absent()
			)
		)
		val response = data.await()

		val loans: List<AbstractLoan> = response.extractData().collectItems()
		// Local loans feed the loan cache and borrower contacts; loan apps are cached separately
		// below.
		val localLoans = loans.filterIsInstance<Loan.LocalLoan>()
		val loanApps = loans.filterIsInstance<LoanApp>()

		/**
		 * CACHE:  Loan
		 */
		prefs.updateLoanScreenTitle(loans)
		prefs.putLong(PrefKey2.LAST_LOANS_UPDATE, System.currentTimeMillis())
		// Borrower contacts are built before any cache is cleared, from the same local loans.
		val borrowerRequests = localLoans.toBorrowerRequests()
		pagedLoansHistory.saveMeta(LoanListType.LOANS, Meta.ofSize(localLoans.size))
		pagedContactsHistory.saveMeta(
			ContactType.BORROWER, GraphqlMeta(borrowerRequests.size)
		)
		// The in-memory loan cache is cleared before each block of writes.
		inMemoryLoanCache.clear()
		contactsCache.replaceContactsNow(ContactType.BORROWER, borrowerRequests)
		cache.saveResponse(AllLoans(localLoans))
		/**
		 * CACHE: LoanApp
		 */
		prefs.putLong(PrefKey2.LAST_LOAN_APPS_UPDATE, System.currentTimeMillis())
		pagedLoansHistory.saveMeta(LoanListType.LOAN_APPS, Meta.fromCollection(loanApps))
		inMemoryLoanCache.clear()
		// Old loan app entries are removed before the fresh ones are saved, so apps missing from
		// the response disappear.
		cache.deleteByTypes(listOf(LoanEntityType.LOAN_APP))
		cache.saveLoans(loanApps)

		return loans
	}

	fun loadLoanAppByName(loanAppName: String?): Single<LoanAppResponse> {
		return snServiceProvider.service.newLoanApp(loanAppName)
			.flatMap { response ->
				logUtils.logEvent("LOAN_new_app")
				// toSingle signals an error if saveLoan completes empty.
				persistLoanAppResponse(response).toSingle()
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	fun sendLoanAppMessage(
		id: LoanReference,
		message: String,
		phase: Int
	): Maybe<LoanApp> {
		// Connectivity is checked when the method is called, not when the Maybe is subscribed.
		if (!app.isNetworkAvailable) return Maybe.error(NotConnectedException())
		return snServiceProvider.service.returnLoanApp(
			LoanAppReturnRequest(message, id.guid, phase)
		).flatMap {
			loansRepository.saveLoan(it)
		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
	}

	fun resetEditableStream() {
		editableStream = BehaviorSubject.create()
	}

	/**
	 * Each pair yields up to two contacts, one per borrower role without an app user.
	 */
	fun List<Loan>.toBorrowerRequests(): List<Contact> {
		return flatMap { loan ->
			loan.borrowerPairs.flatMap { pair ->
				listOfNotNull(
					buildBorrowerRequest(pair, false, loan),
					buildBorrowerRequest(pair, true, loan)
				)
			}
		}
	}

	companion object {
		const val PAGE_SIZE = 8
	}

	fun deleteLoanApp(id: LoanReference): Completable {
		if (!app.isNetworkAvailable) {
			return Completable.error(NotConnectedException())
		}
		val map = mapOf("loan_app_id" to id.guid)
		// Disposing the Completable disposes the service call. The local deleteLoan runs only
		// after the server call succeeds.
		return Completable.create { emitter ->
			emitter.setDisposable(
				snServiceProvider.service.deleteLoanApp(map).subscribeOn(Schedulers.io())
					.subscribe({
						emitter.onComplete()
					}, {
						logUtils.reportError(it)
						emitter.onError(it)
					})
			)
		}.andThen(loansRepository.deleteLoan(id))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

}

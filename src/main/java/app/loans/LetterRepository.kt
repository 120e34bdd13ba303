/*
 * Serves the letter and loan screens: it fetches letter input forms and email parameters from the
 * REST service, loads the loan a letter belongs to, lists a user's loans and loan apps over
 * GraphQL, submits the OrderVoaMutation form, sends messages and marks appraisal history items
 * read. Most methods return an Rx stream that subscribes on the io scheduler and delivers on the
 * Android main thread. deleteLetter, refreshLoans and removeLoan subscribe themselves and return
 * nothing. Loan state (memory cache, disk cache, last loan guid) is shared through
 * LoanRepository2, so fetchLetters and refreshLoans act on the same caches.
 */
package app.loans

import app.loans3.LoanRepository2
import app.loan.AbstractLoan
import app.loan.AppraisalHistoryEvent
import app.loan.LetterParameterResponse
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.api.ServiceManager
import app.belnevik.BelneVikStore
import app.auth.PermissionChecker
import app.stats.AnalyticsTracker
import app.json2.DateFormats
import app.json2.MaybeUtils
import app.json2.optString
import app.loanform.LoanForm
import app.hermes.types.ApplicationScope
import app.hermes.types.VerificationOrderForm
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import text.StringUtils
import unnamed.AppUserLoansAndAppsQuery
import unnamed.OrderVoaMutation
import unnamed.toLoanAppModel
import unnamed.toLoanModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.Date
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LetterRepository @Inject constructor(private val application: GlobalApplication,
                       private val customResources: BelneVikStore,
                       private val snServiceProvider: ServiceManager,
                       private val loansRepository: LoanRepository2,
                       private val logUtils: AnalyticsTracker,
                       private val userPermissions: PermissionChecker) {

    companion object {

        /**
         * Returns the mapped loans first, then the mapped loan apps; loan apps are left out
         * entirely for partner users. Edges whose fragment is null are dropped, and a missing
         * data, app_user or list field yields an empty part rather than an error.
         */
        private fun mapLoansResponse(repository: LetterRepository, response: Response<AppUserLoansAndAppsQuery.Data>) =
                (
                        response.data
                                ?.app_user
                                ?.loans
                                ?.mapNotNull { edge -> edge?.fragments?.loanFragment?.takeIf { edge != null && edge?.fragments != null && it != null }?.toLoanAppModel() }
                                ?: listOf()
                        ) +
                        (
                                (
                                        if (!repository.userPermissions.isPartner())
                                            response.data
                                                    ?.app_user
                                                    ?.loanApps
                                                    ?.mapNotNull { edge -> edge?.fragments?.loanAppFragment?.takeIf { edge != null && edge?.fragments != null && it != null }?.toLoanModel() }
                                        else listOf<LoanApp>()
                                        )
                                        ?: listOf()
                                )


        /**
         * Serves as the onErrorComplete predicate, so every error is printed and the Completable
         * finishes normally instead of failing.
         */
        private fun logAndReturnTrue(e: Throwable): Boolean {
            e.printStackTrace()
            return true
        }

        /**
         * Only an explicit true counts as success; null data, a null field or false all map to
         * false.
         */
        private fun extractBooleanResult(it: Response<OrderVoaMutation.Data>) =
                it.data?.voa_order_with_form?.success == true

        private fun reportError(repository: LetterRepository, e: Throwable) {
            e.printStackTrace()
            repository.logUtils.reportError(e)
        }

        /**
         * Paired with onErrorReturn after reportError, so a failed mutation reaches subscribers as
         * false, not as an error.
         */
        private fun falseOnError(e: Throwable): Boolean {
            return false
        }
    }


    /**
     * The reference is split so that at most one guid is sent: a LOAN_APP reference with guid "a"
     * gives parent null and user loan app "a", any other type gives parent "a" and user null, and
     * a null reference gives both null.
     */
    fun requestLetterEmail(letterType: String, form: LoanForm, loanID: LoanReference?): Maybe<LetterParameterResponse> {
        val parentLoanGuid =
                if (loanID?.loanType == LoanEntityType.LOAN_APP)
                    null
                else loanID?.guid

        val userLoanAppGuid =
                if (loanID?.loanType == LoanEntityType.LOAN_APP)
                    loanID?.guid
                else null

        // Writes today's formatted date into the caller's form itself, so the form keeps the
        // "date" value after this call.
        form.putValue("date", DateFormats.formatDate(Date()))
        return snServiceProvider.service
                .getLetterEmailParameters(letterType, parentLoanGuid, userLoanAppGuid, form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Passing null makes fetchLetters fall back to the last saved loan guid.
     */
    fun getLetters(forceReload: Boolean = false): Maybe<Loan> {
        return fetchLetters(null, forceReload)
    }

    /**
     * Only the first GraphQL response is used, so later emissions from the same query are ignored.
     */
    fun getLoans(appUserGuid: String): Maybe<List<AbstractLoan>> {
        return MaybeUtils.applySchedulers(Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                AppUserLoansAndAppsQuery(appUserGuid)
        )).map { mapLoansResponse(this, it) }.firstElement())
    }


    /**
     * Only "pre_approval" selects the pre-approval term; "prequal", any other type and null all
     * get the pre-qual term.
     */
    fun getLetterTerm(letterType: String?): String? {
        return if (letterType == "pre_approval") {
            customResources.getCustomString("pre_approval_term")
        } else if (letterType == "prequal") {
            customResources.getCustomString("pre_qual_term")
        } else {
            customResources.getCustomString("pre_qual_term")
        }
    }

    /**
     * Uses the same guid split as requestLetterEmail, but leaves the form untouched.
     */
    fun requestForm(letterType: String, loanID: LoanReference?): Single<LoanForm> {

        val parentLoanGuid =
                if (loanID?.loanType == app.loan.LoanEntityType.LOAN_APP)
                    null
                else loanID?.guid

        val userLoanAppGuid =
                if (loanID?.loanType == app.loan.LoanEntityType.LOAN_APP)
                    loanID?.guid
                else null

        return snServiceProvider.service
                .getLetterInputs(letterType, parentLoanGuid, userLoanAppGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Resolves a loan through three sources in order and records the winner via LastLoanSaver.
     */
    fun fetchLetters(inputID: LoanReference?, forceReload: Boolean = false): Maybe<Loan> {

        val letters =
                loansRepository
                        .let {
                            // A reference without a guid is treated like null: a LOAN reference is
                            // built from the stored last loan guid, or from an empty string when
                            // none is stored.
                            val id: LoanReference = if (inputID != null && inputID!!.hasGuid()) {
                                inputID
                            } else {
                                LoanReference(app.loan.LoanEntityType.LOAN, app.loans3.LoanRepository2.getPrefs(it).getString(app.prefs.AppPrefKey.LAST_LOAN_GUID) ?: "")
                            }
                            // Looks the guid up in the in-memory cache; LoanFilterPredicate, given
                            // forceReload, decides whether a cached entry may be used.
                            val cachedLoans =
                                    MaybeUtils.log(MaybeUtils.toMaybe(app.loans3.LoanRepository2.getInMemoryLoanCache(it)[id.guid])
                                            .filter(app.loans3.LoanFilterPredicate(forceReload, it)),
                                            "LOAN_RETRIEVED", "FROM MEMORY")
                            // The disk read is gated by CachedLoanFilter, and a loan found on disk
                            // is put into the memory cache so later calls can skip disk.
                            val loansAll = Maybe.just(id)
                                    .filter(app.loans3.CachedLoanFilter(forceReload, it))
                                    .flatMap(it.cache::getLoan)
                                    .doOnSuccess(app.loans3.LoanRepository2.getInMemoryLoanCache(it)::put)
                                    .let { MaybeUtils.log(it, "LOAN_RETRIEVED", "FROM DISK") }

                            // The network fetch is only subscribed if both cache sources complete
                            // empty.
                            val freshLoans = MaybeUtils.log(app.loans3.LoanRepository2.fetchLoan(it, id), "LOAN_RETRIEVED", "FROM NETWORK")
                            // The first source that yields a loan wins: memory, then disk, then network.
                            Maybe.concat(cachedLoans, loansAll, freshLoans)
                                    .filter(LetterFilter)
                                    .cast(Loan::class.java)
                                    .firstElement()
                                    .doOnSuccess(app.loans3.LastLoanSaver(it))
                        }
        // The whole chain, including cache and disk reads, runs on the io scheduler.
        return letters
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Delegates to loansRepository, so the caches fetchLetters reads from are cleared as well.
     */
    fun refreshLoans() {
        loansRepository.clearAll()
    }

    /**
     * A null event or blank guid returns without any request. No main-thread hop is needed because
     * nothing observes the result.
     */
    fun deleteLetter(event: AppraisalHistoryEvent?) {
        if (event == null || StringUtils.isBlank(event?.appraisalHistoryGuid)) {
            return
        }
        snServiceProvider.service.markAppraisalHistoryItemRead(event.appraisalHistoryGuid)
                .subscribeOn(Schedulers.io())
                .onErrorComplete { e -> logAndReturnTrue(e) }
                .subscribe()
    }


    /**
     * fetchLetters applies this filter before its cast to Loan, so the cast cannot fail. An item
     * that is not a Loan is dropped, and concat then moves on to the next source.
     */
    object LetterFilter : Predicate<AbstractLoan> {
        override fun test(o: AbstractLoan): Boolean {
            return isLetter(o)
        }

        fun isLetter(item: AbstractLoan): Boolean {
            return item is Loan
        }
    }


    /**
     * Offline, this fails at once with NotConnectedException; past that point errors are reported
     * and turned into false.
     */
    fun submitValidation(pair: app.loan.RefreshPair, values: JSONObject): Single<Boolean> {
        if (!application.isNetworkAvailable()) return Single.error(NotConnectedException())
        // The owner is picked in order: loanId gives LOAN, else loanAppId gives USER_LOAN_APP,
        // else UNKNOWN__ with an empty record_guid. Every field comes from optString on the JSON,
        // and only street2 is wrapped as an optional Input.
        return Rx2Apollo.from(snServiceProvider.graphqlClient.mutate(OrderVoaMutation(
                owner_type = if (pair.loanId != null) ApplicationScope.LOAN else if (pair.loanAppId != null) ApplicationScope.USER_LOAN_APP else ApplicationScope.UNKNOWN__,
                record_guid = pair.loanId?.guid ?: pair.loanAppId?.guid ?: "",
                voa_form = VerificationOrderForm(values.optString("email"),
                        values.optString("first_name"),
                        values.optString("last_name"),
                        values.optString("ssn"),
                        values.optString("dob"),
                        values.optString("street1"),
                        Input.optional<String>(values.optString("street2")),
                        values.optString("city"),
                        values.optString("state"),
                        values.optString("zip"),
                        values.optString("phone")
                )
        ))).firstOrError().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { extractBooleanResult(it) }.doOnError { reportError(this, it) }.onErrorReturn { falseOnError(it) }

    }

    /**
     * A null or empty message is rejected before the network check, so an empty message gives
     * IllegalArgumentException even when offline.
     */
    fun sendMessage(id: LoanReference?, message: String?): Completable {
        if (message == null || message.length == 0) return Completable.error(IllegalArgumentException("Message cannot be empty"))
        if (!application.isNetworkAvailable()) {
            return Completable.error(NotConnectedException())
        } else {
            // Only LOAN_APP references fill loanAppGuid; every other case, including a null id,
            // fills loanGuid, which may then be null.
            val messageRequest = if (id?.loanType == app.loan.LoanEntityType.LOAN_APP) app.device.MessageRequest(loanAppGuid = id?.guid, message = message) else app.device.MessageRequest(loanGuid = id?.guid, message = message)
            return snServiceProvider.service
                    .sendMessageRequest(messageRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * A null loan is ignored; otherwise its serialized map is refreshed before it is saved through
     * loansRepository, and the save result is discarded.
     */
    fun removeLoan(loan: AbstractLoan?) {
        if (loan != null) {
            loan.refreshSerializedMap()
            loansRepository.saveLoan(loan).ignoreElement().subscribe()
        }
    }

}

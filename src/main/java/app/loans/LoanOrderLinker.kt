/*
 * Runs the GraphQL queries and mutations for a VOA order attached to a loan or a loan app, using
 * the Apollo client from ServiceManager through Rx2Apollo. A RefreshPair names the owner; where
 * both ids are set, the loan id takes precedence in the query-building branches. The mutating
 * methods can then reload the loan and the loan app together, merged so that one failing does not
 * stop the other. Reloading a loan tries the in-memory cache, then disk, then the network, and
 * passes the found loan to LastLoanSaver. Companion mappers cast each response's data to the
 * operation's Data type and either fall back to default objects or throw when no order is present.
 */
package app.loans

import com.apollographql.apollo.rx2.Rx2Apollo
import app.api.ServiceManager
import app.hermes.types.ApplicationScope
import app.json2.isTrue
import app.json2.debugMaybe as log
import app.json2.applyIoMaybe as maybeAdapter
import app.json2.toMaybe
import app.loan.AbstractLoan
import app.loan.LoanApp
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loan.RefreshPair
import app.loan.VoaAccount
import app.loan.VoaResponse
import app.loanform.LoanForm
import app.loans3.CachedLoanFilter
import app.loans3.LastLoanSaver
import app.loans3.LoanAppsRepository
import app.loans3.LoanFilterPredicate
import app.loans3.LoanRepository2
import app.mapper.toAccountPage
import app.mapper.toCustomerRecord
import app.prefs.AppPrefKey
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import unnamed.FetchVerificationOrderGuidQuery
import unnamed.LoanDetailsDividerFragment
import unnamed.OrderVoaFormQuery
import unnamed.RefineVOAReportMutation
import unnamed.RefreshVoaMutation
import unnamed.SubmitVOAReportMutation
import unnamed.UpgradeVoaMutation
import unnamed.DocItem
import unnamed.VoaBorrowerFixLinkMutation
import unnamed.VoaResendEmailMutation
import javax.inject.Inject

/**
 * Holds only injected collaborators and no mutable state of its own, so each call builds an
 * independent Rx chain.
 */
class LoanOrderLinker @Inject constructor(private val snServiceProvider : ServiceManager,
                      private val loansRepository: LoanRepository2,
                      private val loanAppsRepository: LoanAppsRepository) {

    /**
     * Finds the first order guid for the pair's loan or loan app, then sends the resend-email
     * mutation for that guid; emits the mutation's success flag, or errors if no id is set or the
     * owner has no order.
     */
    fun checkLinkSuccess(pair: RefreshPair) : Maybe<Boolean> {
        return fetchOrderGuid(pair)
            .flatMap {
                fetchSuccessFlag(it)
            }
    }

    /**
     * A null message is passed through Input.optional rather than omitted, so the server receives it as an
     * explicit optional value.
     */
    fun sendLinkMessage(orderGuid: String, message: String?) : Maybe<Boolean> {
        val mutation = VoaBorrowerFixLinkMutation(
            orderGuid,
            Input.optional(message)
        )
        // Only the first response is used, and the result is true only when the success field is
        // exactly true, so a missing payload or field maps to false.
        return Rx2Apollo.from(snServiceProvider.graphqlClient.mutate(mutation))
            .firstElement()
            .map(::mapToLinkSuccess)
            .maybeAdapter()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends SubmitVOAReportMutation and ignores its response; only after it completes are the loan
     * and loan app in refreshPair reloaded, and a null refreshPair skips the reload. An error in
     * the mutation ends the Completable before any reload starts.
     */
    fun cancelOrder(orderGuid : String, refreshPair: RefreshPair?) : Completable {

        val cancelAction = SubmitVOAReportMutation(orderGuid)

        return Rx2Apollo.from(
                snServiceProvider.graphqlClient.mutate(cancelAction)
            )
            .ignoreElements()
            .andThen(
                refreshPair?.let {
                    buildRefreshCompletable(it)
                } ?: Completable.complete()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same shape as cancelOrder with UpgradeVoaMutation: the mutation runs first, then the
     * optional reload, and an error from either step terminates the Completable.
     */
    fun submitOrder(orderGuid: String, refreshPair: RefreshPair?) : Completable {
        val upgradeAction = UpgradeVoaMutation(orderGuid)

        return Rx2Apollo.from(
                snServiceProvider.graphqlClient.mutate(upgradeAction)
            )
            .ignoreElements()
            .andThen(
                refreshPair?.let {
                    buildRefreshCompletable(it)
                } ?: Completable.complete()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A loan id wins over a loan app id, and with neither set the Maybe errors without querying.
     * The first verification order's voaFields becomes the VoaResponse, or a default VoaResponse
     * when there is none.
     */
    fun fetchLoanDetails(pair: RefreshPair) : Maybe<VoaResponse> {
        val queryBase: Maybe<VoaResponse> = when {
            pair.loanId != null -> {
                val getRitual = DocItem(
                    isLoanApp = false,
                    isLoan = true,
                    ownerGuid = pair.loanId.guid
                )

                Rx2Apollo.from(
                        snServiceProvider.graphqlClient.query(getRitual)
                    )
                    .firstElement()
                    .map(::mapToLoanDetails)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            pair.loanAppId != null -> {
                val getRitual = DocItem(
                    isLoanApp = true,
                    isLoan = false,
                    ownerGuid = pair.loanAppId.guid
                )

                // Same query with the flags reversed, and the response is read from userLoanApp
                // instead of loan.
                Rx2Apollo.from(
                    snServiceProvider.graphqlClient.query(getRitual)
                )
                    .firstElement()
                    .map(::mapToLoanAppDetails)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            else -> {
                Maybe.error(Throwable("App user id or loan guid not found"))
            }
        }

        return queryBase

    }

    /**
     * Sends the selected account ids in list order; an empty list is still sent as an empty list,
     * then the optional reload runs as in cancelOrder.
     */
    fun updateSelectedAccounts(orderGuid : String,
                               refreshPair: RefreshPair?,
                               selectedAccounts : List<VoaAccount>) : Completable {

        val updatePseudoRitual = RefineVOAReportMutation(
            orderGuid,
            selectedAccounts.map { it.id }
        )

        return Rx2Apollo.from(
                snServiceProvider.graphqlClient.mutate(updatePseudoRitual)
            )
            .ignoreElements()
            .andThen(
                refreshPair?.let {
                    buildRefreshCompletable(it)
                } ?: Completable.complete()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses RefreshVoaMutation, and a null list is wrapped by Input.optional and sent as an
     * explicit optional value, while a non-null list is sent as its ids in order.
     */
    fun updateAccountsOrNull(
        orderGuid: String,
        refreshPair: RefreshPair?,
        selectedAccounts: List<VoaAccount>?
    ): Completable {

        val allSelected = RefreshVoaMutation(
            orderGuid,
            Input.optional(
                selectedAccounts?.map { it.id }
            )
        )

        return Rx2Apollo.from(
                snServiceProvider.graphqlClient.mutate(allSelected)
            )
            .ignoreElements()
            .andThen(
                refreshPair?.let {
                    buildRefreshCompletable(it)
                } ?: Completable.complete()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns a Single, so firstOrError turns a response stream with no element into an error,
     * while a null data payload maps to a default LoanForm.
     */
    fun fetchOrderStatus(pair: RefreshPair) : Single<LoanForm> {
        val remoteQuery = OrderVoaFormQuery(
            guid = when {
                // Both the guid and the owner_type follow the same precedence, loan first; with
                // neither id set the query is still sent, with an empty guid and
                // ApplicationScope.UNKNOWN__.
                pair.loanId != null -> pair.loanId.guid
                pair.loanAppId != null -> pair.loanAppId.guid
                else -> ""
            },
            owner_type = when {
                pair.loanId != null -> ApplicationScope.LOAN
                pair.loanAppId != null -> ApplicationScope.USER_LOAN_APP
                else -> ApplicationScope.UNKNOWN__
            }
        )

        val orderStatusRemote = Rx2Apollo.from(
                snServiceProvider.graphqlClient.query(remoteQuery)
            )
            .firstOrError()
            .map(::mapToOrderStatus)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        return orderStatusRemote
    }

    /**
     * The loan branch passes (true, false) and the loan app branch (false, true) to
     * FetchVerificationOrderGuidQuery, and each branch reads verificationOrders from the matching
     * field of the response.
     */
    private fun fetchOrderGuid(pair: RefreshPair) : Maybe<String> {

        val flow: Maybe<String> = when {
            pair.loanId != null -> {
                val guidQuery = Rx2Apollo.from(
                        snServiceProvider.graphqlClient.query(
                            FetchVerificationOrderGuidQuery(true, false, pair.loanId.guid)
                        )
                    )
                    .firstElement()
                    .map(::mapFirstOrderGuid)

                guidQuery.maybeAdapter()
                    .observeOn(AndroidSchedulers.mainThread())
            }
            pair.loanAppId != null -> {
                val guidQuery = Rx2Apollo.from(
                        snServiceProvider.graphqlClient.query(
                            FetchVerificationOrderGuidQuery(false, true, pair.loanAppId.guid)
                        )
                    )
                    .firstElement()
                    .map(::mapFirstAppOrderGuid)

                guidQuery.maybeAdapter()
                    .observeOn(AndroidSchedulers.mainThread())
            }
            else -> {
                // Failing here means checkLinkSuccess never reaches the resend-email mutation.
                Maybe.error(Exception("Loan/Loan App ID not being passed"))
            }
        }

        return flow
    }

    /**
     * Sends VoaResendEmailMutation for the order guid found by fetchOrderGuid and maps the first
     * response to its success flag; no scheduler is set in this method.
     */
    private fun fetchSuccessFlag(guid: String) : Maybe<Boolean> {
        return Rx2Apollo.from(
                snServiceProvider.graphqlClient.mutate(
                    VoaResendEmailMutation(guid)
                )
            )
            .firstElement()
            .map(::mapToSuccessFlag)
    }

    /**
     * forceReload is true, so the loan app is read from the server rather than from the
     * repository's caches.
     */
    private fun refreshLoanApp(refContainer: LoanReference?) : Completable {
        return when(refContainer) {
            // A null reference completes at once, so a pair with only a loan id reloads only the
            // loan.
            null -> Completable.complete()
            else -> loanAppsRepository.loadLoanApp(refContainer, forceReload = true)
                .flatMapCompletable(::completeOnLoanAppSaved)
        }
    }

    /**
     * Resolves which loan to load, then completes once the first source yields a loan; the loan
     * itself is dropped by completeOnLoanLoaded, and only the caching and LastLoanSaver side
     * effects remain. A null reference completes without loading.
     */
    private fun refreshLoan(refContainer: LoanReference?) : Completable {
        return when(refContainer) {
            null -> Completable.complete()
            else -> {
                // Without a guid, fall back to the last loan that was opened
                val guidToLoad = when {
                    refContainer.hasGuid() -> refContainer
                    else -> {

                        // A missing LAST_LOAN_GUID preference becomes an empty guid, which is then
                        // looked up like any other.
                        val lastLoanGuid = loansRepository.prefs
                            .getString(
                                AppPrefKey.LAST_LOAN_GUID
                            ) ?: ""

                        LoanReference(
                            LoanEntityType.LOAN,
                            lastLoanGuid
                        )
                    }
                }

                // A loan found in memory is used only if LoanFilterPredicate accepts it; otherwise
                // this stage completes empty and the disk stage runs.
                val memoryResult = loansRepository.inMemoryLoanCache
                    .get(guidToLoad.guid)
                    .toMaybe()
                    .filter(
                        LoanFilterPredicate(
                            true,
                            loansRepository
                        )
                    )
                    .log("LOAN_RETRIEVED", "FROM MEMORY")

                // The disk read runs only when CachedLoanFilter accepts the reference, and a loan
                // read from disk is put into the in-memory cache so a later call can stop at the
                // memory stage.
                val diskResult = Maybe.just(guidToLoad)
                    .filter(
                        CachedLoanFilter(
                            true,
                            loansRepository
                        )
                    )
                    .flatMap(
                        loansRepository
                            .cache::getLoan
                    )
                    .doOnSuccess(
                        loansRepository
                            .inMemoryLoanCache::put
                    )
                    .log("LOAN_RETRIEVED", "FROM DISK")

                // Maybe.concat subscribes to this source only after the memory and disk stages
                // have both completed empty.
                val networkResult = loansRepository.fetchLoan(guidToLoad)
                    .log("LOAN_RETRIEVED", "FROM NETWORK")

                // The first source that yields a loan wins: memory, then disk, then network
                Maybe.concat(memoryResult, diskResult,networkResult)
                    .filter(
                        AlwaysTruePredicate.ALWAYS_TRUE
                    )
                    .cast(AbstractLoan::class.java)
                    .firstElement()
                    .doOnSuccess(
                        LastLoanSaver(loansRepository)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable(::completeOnLoanLoaded)            }
        }
    }


    /**
     * mergeDelayError runs the loan and loan app reloads together and lets both finish even if one
     * fails, reporting the error only after both have terminated.
     */
    private fun buildRefreshCompletable(refreshPair: RefreshPair): Completable {

        val parts = listOf(
            refreshLoan(refreshPair.loanId),
            refreshLoanApp(refreshPair.loanAppId)
        )

        return Completable.mergeDelayError(parts)
    }


    /**
     * Each mapper casts the response data to one operation's Data type, so a response from a
     * different operation would throw a ClassCastException inside the map step and error the
     * stream.
     */
    companion object {

        /**
         * Unlike mapToLinkSuccess, the nullable flag is handed to the isTrue extension instead of
         * being compared with true.
         */
        private fun mapToSuccessFlag(apolloResponse : Response<*>) : Boolean {
            val response = apolloResponse.data as VoaResendEmailMutation.VoaResendEmailData?
            return response?.voa_resend_email?.success.isTrue()
        }

        private fun mapToLinkSuccess(apolloResponse : Response<*>) : Boolean {
            val response = apolloResponse.data as VoaBorrowerFixLinkMutation.Data?
            return response?.voa_send_borrower_fix_accounts_link?.success == true
        }

        /**
         * Only the first verification order is used; a null payload or an empty or missing order
         * list throws, which the map step turns into an error of the Maybe in fetchOrderGuid.
         */
        private fun mapFirstOrderGuid(apolloResponse : Response<*>) : String {
            val response = apolloResponse.data as LoanDetailsDividerFragment.Data?
            return response?.loan?.verificationOrders?.firstOrNull()?.guid ?: throw Exception(
                "Error finding order on loan"
            )
        }

        /**
         * Same as mapFirstOrderGuid but reads userLoanApp, and it throws with the same message.
         */
        private fun mapFirstAppOrderGuid(apolloResponse : Response<*>) : String {
            val response = apolloResponse.data as LoanDetailsDividerFragment.Data?
            return response?.userLoanApp?.verificationOrders?.firstOrNull()?.guid ?: throw Exception(
                "Error finding order on loan"
            )
        }

        /**
         * Missing data, an empty order list or an order without voaFields all yield a default
         * VoaResponse rather than an error.
         */
        private fun mapToLoanDetails( apolloResponse : Response<*> ) : VoaResponse {
            val response = apolloResponse.data as DocItem.Data?
            val voaFields = response?.loan?.verificationOrders?.firstOrNull()?.fragments?.voaFields
            return voaFields?.let {
                it.toAccountPage()
            } ?: VoaResponse()
        }

        /**
         * Same as mapToLoanDetails but reads the order list from userLoanApp.
         */
        private fun mapToLoanAppDetails( apolloResponse : Response<*> ) : VoaResponse {
            val response = apolloResponse.data as DocItem.Data?
            val voaFields = response?.userLoanApp?.verificationOrders?.firstOrNull()?.fragments?.voaFields
            return voaFields?.let {
                it.toAccountPage()
            } ?: VoaResponse()
        }


        /**
         * A null voa_order_form, or null data, becomes a default LoanForm instead of an error.
         */
        private fun mapToOrderStatus( apolloResponse: Response<*> ): LoanForm {
            val response = apolloResponse.data as OrderVoaFormQuery.Data?
            return response?.voa_order_form?.let {
                it.toCustomerRecord()
            } ?: LoanForm()
        }



        /**
         * Completes as soon as a loan arrives, ignoring its contents.
         */
        private fun completeOnLoanLoaded(loan : AbstractLoan): CompletableSource = Completable.complete()

        /**
         * Completes as soon as the loan app arrives, ignoring its contents.
         */
        private fun completeOnLoanAppSaved(app : LoanApp): CompletableSource = Completable.complete()

    }

    /**
     * Used as the filter after the concat in refreshLoan: test casts each element to AbstractLoan
     * and accepts it, so only a non-loan element would stop the stream, with a ClassCastException.
     */
    class AlwaysTruePredicate : Predicate<Any> {

        override fun test(t: Any): Boolean {
            return accept((t as AbstractLoan))
        }

        /**
         * Accepts every loan regardless of its contents.
         */
        fun accept(loan : AbstractLoan) = true
        companion object {
            /**
             * A single shared instance is enough because the predicate keeps no state.
             */
            val ALWAYS_TRUE = AlwaysTruePredicate()
        }
    }
}

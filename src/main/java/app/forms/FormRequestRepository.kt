/*
 * Loads, saves and submits custom form requests for loans and contacts across three layers: an
 * in-memory GroupCache, a FormRequestDatabase and the remote service. Reads try local layers
 * before the network unless forceReload is set. Single-request results from the service are
 * written to both the cache and the database, while list results are written only to the database.
 * Results are delivered on the Android main thread, and the read paths also subscribe on the io
 * scheduler.
 */
package app.forms

import app.api.ServiceManager
import app.auth.SessionStorage
import app.cache.GroupCache
import app.contacts3.ContactRef
import app.json2.maybeOrNot
import app.loan.LoanReference
import app.loanform.CustomFormRequest
import app.loanform.CustomFormRequestEntity
import app.loanform.LoanForm
import app.stats.AnalyticsTracker
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FormRequestRepository(
    private val requestCache: GroupCache,
    private val requestsDB: FormRequestDatabase,
    private val snServiceProvider: ServiceManager,
    private val sessionStorage: SessionStorage,
    private val logUtils: AnalyticsTracker,
) {
    private data class RequestData(
        val guid: String,
        val type: RequestType,
        val forceReload: Boolean
    ) {
        /**
         * Only the field matching the type is set. For example, LOAN with guid "L1" gives loanGuid
         * "L1" and contactGuid null, so the service query carries exactly one filter.
         */
        val loanGuid = if (type == RequestType.LOAN) guid else null
        val contactGuid = if (type != RequestType.CONTACT) null else guid
    }

    private enum class RequestType { LOAN, CONTACT }

    fun deleteForms(formType: String, loanID: LoanReference, borrowerGuids: Array<String>): Completable {
        return snServiceProvider.service.createFormRequest(formType, loanID.guid, borrowerGuids)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateRequest(requestGuid: String, form: LoanForm): Single<CustomFormRequest> {
        return snServiceProvider.service.saveFormRequest(requestGuid, form)
            .doOnSuccess { cacheAndStore(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun submitRequest(requestGuid: String, form: LoanForm): Single<CustomFormRequest> {
        return snServiceProvider.service.completeFormRequest(requestGuid, form)
            .doOnSuccess { cacheAndStore(request = it) }
            .doOnSuccess { logCompletion(request = it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun clearCache() {
        // Both layers are cleared, because clearing only the cache would let getRequest refill it
        // from the database.
        requestCache.clear()
        requestsDB.clear()
    }

    // Memory first, then the database, then the network; the first hit wins.
    fun getRequest(requestGuid: String, forceReload: Boolean): Maybe<CustomFormRequest> {
        // When forceReload is set, the cache and database stages are both filtered out, so only
        // the network can answer.
        val cache = maybeOrNot(requestCache.get(requestGuid))
            .filter { !forceReload }

        val database = Maybe.just(requestGuid)
            .filter { !forceReload }
            .flatMap(requestsDB::observeRequest)
            .map(CustomFormRequestEntity::customFormRequest)
            .doOnSuccess { requestCache.put(it.guid, it) }

        val network = snServiceProvider.service.getFormRequest(requestGuid)
            .doOnSuccess { cacheAndStore(it) }

        // concat subscribes to each source in turn, and firstElement disposes upstream on the
        // first item, so later sources are not subscribed once an earlier one emits.
        return Maybe.concat(cache, database, network)
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadContactRequests(
        appUserID: ContactRef,
        forceReload: Boolean
    ): Single<List<CustomFormRequest>> {
        return loadRequests(RequestData(
            guid = appUserID.guid.orEmpty(),
            type = RequestType.CONTACT,
            forceReload = forceReload))
    }

    fun loadLoanRequests(loanID: LoanReference, forceReload: Boolean): Single<List<CustomFormRequest>> {
        return loadRequests(RequestData(
            guid = loanID.guid,
            type = RequestType.LOAN,
            forceReload = forceReload))
    }

    fun loadCurrentUserRequests(forceReload: Boolean): Single<List<CustomFormRequest>> {
        return loadContactRequests(sessionStorage.getContact(), forceReload)
    }

    private fun cacheAndStore(request: CustomFormRequest) {
        requestCache.put(request.guid, request)
        requestsDB.save(data = request.toEntity())
    }

    private fun CustomFormRequest.toEntity(): CustomFormRequestEntity {
        return CustomFormRequestEntity(this)
    }

    private fun toRecord(customFormRequest: CustomFormRequest): CustomFormRequestEntity {
        return customFormRequest.toEntity()
    }

    private fun List<CustomFormRequestEntity>.toFormRequests(): List<CustomFormRequest> {
        return map { it.customFormRequest }
    }

    private fun storeAll(list: List<CustomFormRequest>) {
        // Only the database is filled here, so list loads do not warm the memory cache that
        // getRequest reads.
        requestsDB.saveAll(list.map { toRecord(it) })
    }

    // Database first unless a reload is forced, then the network; empty list if neither has data.
    private fun loadRequests(requestData: RequestData): Single<List<CustomFormRequest>> {
        val database = Single.just(requestData)
            .filter { !it.forceReload }
            .flatMap {
                when (it.type) {
                    RequestType.LOAN -> requestsDB.observeByLoanId(it.guid)
                    RequestType.CONTACT -> requestsDB.observeByContactGuid(it.guid)
                }
            }
            .filter { it.isNotEmpty() }
            .map { it.toFormRequests() }

        val network = snServiceProvider.service
            .getFormRequests(requestData.contactGuid, requestData.loanGuid)
            .map { it.requests }
            .doOnSuccess { storeAll(list = it) }

        return Maybe.concat(database, network)
            .first(emptyList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun logCompletion(request: CustomFormRequest) {
        // For example, a formType of "W9" logs "FORM_REQUEST_complete_W9".
        logUtils.logEvent("FORM_REQUEST_complete_${request.formType}")
    }
}

/*
 * Keeps two maps of user-chosen loan filters, one for loans and one for loan apps, in LiveData
 * backed by a persistent store. It also fetches filter definitions from the server and caches them
 * for a day. Init restores the last definitions and both maps from the store, so observers see
 * saved values at once. putFilter, removeFilter and getSortingFilters copy a map, change the copy,
 * and hand it to persistFilters, which saves it and publishes it. getSortOrder and getFilterType
 * read the loans map to build a sort clause and a GraphQL filter input.
 */
package app.loans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServiceManager
import app.auth.SessionStorage
import app.hermes.types.FilterLoanType
import app.loan.CustomLoanFiltersResponse
import app.loan.LoanFilter
import app.loan.LoanListType
import app.prefs.PrefKey2
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import com.apollographql.apollo.api.Input
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import com.apollographql.apollo.coroutines.await
import unnamed.ServicerLoanMilestonesQuery
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fetches and caches filter definitions. Provides access to [LoanFilter]s that are saved at the top level for reuse across multiple [LoanListActivity]s.
 */
@Singleton
class LoanFiltersRepo @Inject constructor(private val app: GlobalApplication,
                      private val sessionStorage: SessionStorage,
                      private val prefs: Preferences,
                      private val loanFiltersCache: LoanFilterStore,
                      private val snServiceProvider: ServiceManager) {

    /**
     * Last fetched definitions held in memory, so getFilterDefinitions can answer without a
     * request. It is set from the store in init and by cacheResponse.
     */
    private var lastResponse: CustomLoanFiltersResponse?
    private var mutableLoanFilters = MutableLiveData<Map<String, LoanFilter>>()
    /**
     * Read-only view. Only init and persistFilters write the backing MutableLiveData.
     */
    val loanFilters: LiveData<Map<String, LoanFilter>> = mutableLoanFilters
    private var mutableLoanAppFilters = MutableLiveData<Map<String, LoanFilter>>()
    val loanAppFilters: LiveData<Map<String, LoanFilter>> = mutableLoanAppFilters

    init {
        lastResponse = loanFiltersCache.loadFilterSet()
        mutableLoanFilters.value = loanFiltersCache.loadLoanFilters()
        mutableLoanAppFilters.value = loanFiltersCache.loadLoanAppFilters()
    }

    /**
     * A server fetch is preferred only when the network is up and a session token exists.
     */
    private fun canUseFilters() = app.isNetworkAvailable() && sessionStorage.hasToken()

    private fun isFilterCacheStale(): Boolean {
        // The cache counts as stale if it is older than 86,400,000 ms (24 hours) or if the store
        // has no loan filters.
        val fetchedRecently = prefs.getLong(PrefKey2.LAST_LOAN_FILTERS_UPDATE) >= System.currentTimeMillis() - 86400000L
        return !fetchedRecently || !loanFiltersCache.hasLoanFilters()
    }

    private fun requestFromServer(): Maybe<CustomLoanFiltersResponse> =
            snServiceProvider.service.getCustomLoanFilters().subscribeOn(Schedulers.io())

    /**
     * Memory and store are updated together, so the next init restores the same set.
     */
    private fun cacheResponse(value: CustomLoanFiltersResponse) {
        lastResponse = value
        loanFiltersCache.saveFilterSet(value)
    }

    fun getLiveFilters(source: LoanListType): LiveData<Map<String, LoanFilter>> {
        return when (source) {
            LoanListType.LOANS -> loanFilters
            LoanListType.LOAN_APPS -> loanAppFilters
        }
    }

    /**
     * Builds a column-plus-direction string from the saved sorting filters. For example, key
     * "loan_borrower.last_name" with sortType "Ascending" gives "borrower_last_name ASC". It
     * returns null when there is no map, no sorting filter, or an unlisted key.
     */
    fun getSortOrder(): String? {
        val loanFilters1 = loanFilters.value ?: return null

        val sortField = loanFilters1["loan_sorting_options"]
        val keyValue = (sortField as? LoanFilter.SortingFilter)?.keyValue ?: return null

        val column: String

        when (keyValue) {
            "loan_borrower.first_name" -> {
                column = "borrower_first_name"
            }

            "loan_borrower.last_name" -> {
                column = "borrower_last_name"
            }

            "updated_at" -> {
                column = "updated_at"
            }

            else -> return null
        }

        val orderField = loanFilters1["ASCENDING_DESCENDING"]
        val orderRaw = (orderField as? LoanFilter.SortingFilter)?.sortType
        // Anything other than exactly "Ascending", including a missing order filter, yields DESC.
        val order = if (orderRaw != null && orderRaw == "Ascending") "ASC" else "DESC"

        return "$column $order"

    }

    fun getFilterDefinitions(forceReload: Boolean = false): Maybe<CustomLoanFiltersResponse> {
        val cachedFilters = lastResponse?.let { Maybe.just(it) } ?: Maybe.empty()
        val request = requestFromServer().map { onFiltersFetched(it) }

        // Serve the cached set first unless a fresh fetch is wanted and possible
        val resolved = if ((forceReload || isFilterCacheStale()) && canUseFilters()) {
            request
        } else {
            // concat emits the cached set if present, and firstElement then stops before the
            // request is subscribed. So the server is asked only when nothing is cached. This
            // branch is also taken when a reload was forced but no fetch is possible.
            Maybe.concat(cachedFilters, request).firstElement()
        }

        return resolved.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stamps the fetch time so isFilterCacheStale treats this set as fresh for 24 hours. It also
     * attaches a connected filter to the loan_details sorting section before caching.
     */
    private fun onFiltersFetched(response: CustomLoanFiltersResponse): CustomLoanFiltersResponse {
        prefs.putLong(PrefKey2.LAST_LOAN_FILTERS_UPDATE, System.currentTimeMillis())
        response.loanFilters?.sortingOptions?.find { it.sectionKey == "loan_details" }?.addConnectedFilter()
        cacheResponse(response)

        return response
    }

    fun putFilter(source: LoanListType, key: String, filter: LoanFilter): MutableMap<String, LoanFilter>? {
        // getFilterMap returns a copy, so the LiveData value is never mutated in place. Observers
        // see the change only through persistFilters.
        val filterMap = getFilterMap(source).apply { put(key, filter) }
        persistFilters(source, filterMap)
        return filterMap
    }

    fun refreshFilters(): Completable {
        // Forces a fetch when possible. The response is discarded and errors are swallowed, so
        // callers only learn that it finished.
        return getFilterDefinitions(true).ignoreElement().onErrorComplete()
    }

    fun removeFilter(source: LoanListType, key: String): MutableMap<String, LoanFilter>? {
        val filterMap = getFilterMap(source)
        // If the key was absent, nothing is persisted and null is returned, so callers can tell
        // nothing changed.
        val item = filterMap.remove(key)
        if (item != null) {
            persistFilters(source, filterMap)
        } else {
            return null
        }
        return filterMap
    }

    private fun getFilterMap(source: LoanListType): MutableMap<String, LoanFilter> {
        return when (source) {
            LoanListType.LOANS -> loanFilters.value?.toMutableMap() ?: mutableMapOf()
            LoanListType.LOAN_APPS -> loanAppFilters.value?.toMutableMap() ?: mutableMapOf()
        }
    }

    fun persistFilters(source: LoanListType, filters: Map<String, LoanFilter>) {
        when (source) {
            LoanListType.LOANS -> {
                loanFiltersCache.saveLoanFilters(filters)
                mutableLoanFilters.value = filters
            }

            LoanListType.LOAN_APPS -> {
                loanFiltersCache.saveLoanAppFilters(filters)
                mutableLoanAppFilters.value = filters
            }
        }
    }

    fun hasFilters(): Boolean {
        // True whenever the loans LiveData holds a map, even an empty one. The loan apps map is
        // not checked.
        return loanFilters.value != null
    }

     /**
      * Keeps only entries whose filterType is "Sorting". If at least one other entry was dropped,
      * the pruned map is persisted and returned; otherwise, or with no map, it returns null and
      * stores nothing. For example, {sort, folders} becomes {sort}, while {sort} alone gives null.
      */
     fun getSortingFilters(source: LoanListType): Map<String, LoanFilter>? {
        val filterLiveData = getLiveFilters(source)
        var hasFilters = false
        val filterMap = filterLiveData.value?.filter { (_, value) ->
            val category = value.filterType
            val isSorting = category == "Sorting"
            if (!isSorting) {
                hasFilters = true
            }
            isSorting
        } ?: emptyMap()
        if (hasFilters) {
            persistFilters(source, filterMap)
            return filterMap
        } else {
            return null
        }
    }


    /**
     * With no loans map it returns an empty FilterLoanType without querying. Otherwise it suspends
     * on a milestones query to turn selected milestone names into ids.
     */
    suspend fun getFilterType(): FilterLoanType {
        val filterLoanType: FilterLoanType?
        val liveFilter = mutableLoanFilters.value ?: return FilterLoanType()

        val hasAppraisal =
            singleSelectToBoolean(liveFilter["has_appraisal"] as? LoanFilter.BoolLoanFilter)

        val hasCompletedAppraisal = singleSelectToBoolean(liveFilter["has_completed_appraisal"] as? LoanFilter.BoolLoanFilter)

        val hasCreditReport =
            singleSelectToBoolean(liveFilter["has_credit_reports"] as? LoanFilter.BoolLoanFilter)

        val hasLoanDocs =
            singleSelectToBoolean(liveFilter["has_loan_docs"] as? LoanFilter.BoolLoanFilter)

        val isConnected = singleSelectToBoolean(liveFilter["is_connected"] as? LoanFilter.BoolLoanFilter)

        val rateLocked =
            singleSelectToBoolean(liveFilter["rate_locked"] as? LoanFilter.BoolLoanFilter)

        val preQual =
            singleSelectToBoolean(liveFilter["prequal_letter_sent"] as? LoanFilter.BoolLoanFilter)

        val preApproval =  singleSelectToBoolean(liveFilter["pre_approval_letter_sent"] as? LoanFilter.BoolLoanFilter)


        // Folder keys are sent as they are, while milestone keys are names that must be translated
        // to ids below.
        val loanFolder = (liveFilter["loan_folders"] as? LoanFilter.FolderLoanFilter)?.foldersSelected?.keys?.toList()

        val graphQLResponse = snServiceProvider.graphqlClient.query(ServicerLoanMilestonesQuery())

        val response = graphQLResponse.await()

        val milestonesNameIdMap = mutableMapOf<String, String>()
        response.data?.servicer_profile?.organization?.defaultLoanMilestoneDefinitions?.filterNotNull()?.forEach { definitionsItem ->
            definitionsItem.name?.let { milestonesNameIdMap[it] = definitionsItem.id }
        }

        // mapNotNull drops names with no matching definition, so a selected milestone unknown to
        // the organization is left out.
        val loanMilestoneFilter = (liveFilter["loan_milestones"] as? LoanFilter.MilestoneLoanFilter)
            ?.milestonesSelected?.keys?.toList()?.mapNotNull { milestonesNameIdMap[it] }

        // active is always true. Each other field carries null when its filter is missing or not
        // single-selected.
        filterLoanType = FilterLoanType(
            completed_milestones = Input.optional(loanMilestoneFilter),
            is_connected = Input.optional(isConnected),
            active = Input.optional(true),
            rate_locked = Input.optional(rateLocked),
            has_loan_docs = Input.optional(hasLoanDocs),
            has_prequal_letter_sent = Input.optional(preQual),
            has_pre_approval_letter_sent = Input.optional(preApproval),
            has_appraisals = Input.optional(hasAppraisal),
            has_completed_appraisals = Input.optional(hasCompletedAppraisal),
            has_credit_reports = Input.optional(hasCreditReport),
            loan_folders = Input.optional(loanFolder)
        )

        return filterLoanType
    }

    /** Maps a yes/no filter to a value only when exactly one side is selected. */
    private fun singleSelectToBoolean(filter: LoanFilter.BoolLoanFilter?): Boolean? {
        if (filter == null) return null

        // With both sides checked this block is skipped, and with neither checked no branch
        // matches. Both cases fall through to null.
        if (!filter.trueChecked || !filter.falseChecked) {
            if (filter.trueChecked) {
                return true
            } else if (filter.falseChecked) {
                return false
            }
        }

        return null
    }

    companion object
}

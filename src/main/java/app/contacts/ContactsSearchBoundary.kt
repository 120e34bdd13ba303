/*
 * Pages contacts of several types from GraphQL queries, the device phone book and the loan
 * repository into a local cache, acting as the paging boundary callback for one contact group.
 * When the PagedList runs out of items, each per-type loader resolves the current profile, reads
 * the stored cursor for its type and fetches the next page of up to 20 items. It then writes the
 * new cursor and the parsed contacts to the store and cache. Failures go to a shared errors
 * stream, and all loaders report busy state through one shared loading stream. Changing the search
 * resets every type's cursor so the next boundary call starts over.
 */
package app.contacts

import app.contacts3.contactId
import unnamed.AppUsersQuery
import unnamed.LoanApp
import unnamed.GetHermesContactsQuery
import unnamed.PartnersQuery
import unnamed.ProspectsQuery
import unnamed.ServicerProfilesQuery
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.rx2.Rx2Apollo
import app.contacts3.Contact
import app.contacts3.PagedContactsResponse
import app.contacts3.ContactType
import app.hermes.types.ContactOwner
import app.hermes.types.ContactSortField
import app.hermes.types.HermesContactsQueryFilter
import app.hermes.types.HermesContactsQueryOrdering
import app.hermes.types.ProfileType
import app.hermes.types.SortOrder
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.loans3.LoanRepository
import app.loan.LoanListType
import app.stats.AnalyticsTracker
import api.model.GraphqlMeta
import androidx.paging.PagedList
import app.contacts2.ContactsLoader
import app.contacts4.ProfileRepository
import app.api.ServiceManager
import share.ContactGroup

/**
 * Holds one loader per contact type in the group; the mutable search is the query in force, and
 * in-flight responses are checked against it before anything is stored.
 */
class ContactsSearchBoundary(
    source: ContactGroup,
    private val snServiceProvider: ServiceManager,
    private val cache: ContactsRepository,
    private val phoneContactsPuller: ContactsLoader,
    private val pagedContactsHistory: ContactsMetaStore,
    private val loansPuller: LoanRepository,
    private val profileProvider: ProfileRepository,
    private val logUtils: AnalyticsTracker,
    private var search: String
) : PagedList.BoundaryCallback<Contact>() {
    companion object {
        // Page size requested from each contact source.
        private const val MAX_SIZE = 20
    }

    /**
     * Fetches pages for a single contact type, keeping its own busy flag so that repeated boundary
     * callbacks do not start overlapping requests for that type.
     */
    private inner class ContactTypeLoader(val contactType: ContactType) {
        /**
         * Set by setLoading around each request; refresh returns early while it is true.
         */
        private var loading = false

        /**
         * Runs the fetch for this loader's type; contactId is the guid of the current profile,
         * used as the owner or profile filter by the HERMES and APP_USER queries.
         */
        private fun loadPage(search: String, contactId: String) {
            val meta: GraphqlMeta?
            when (contactType) {
                ContactType.SERVICER -> {
                    meta = pagedContactsHistory.getMeta(contactType)
                    // A null meta means no page has been fetched yet, so the request goes out with
                    // an empty cursor; stored meta with hasNextPage false means the type is
                    // exhausted and nothing is requested.
                    if ((meta != null) && !meta.hasNextPage) return
                    setLoading(true)
                    // Each GraphQL branch follows the same pattern: query with the stored cursor,
                    // build new meta from pageInfo, save the meta, then save the parsed contacts,
                    // with subscription and observation on the io scheduler.
                    Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                        ServicerProfilesQuery(
                            first = MAX_SIZE,
                            after = meta?.after.orEmpty(),
                            search = Input.optional(search),
                            order = Input.fromNullable("sort_val ASC number LAST"),
                        )
                    ))
                        .flatMapCompletable { response ->
                            if (search != this@ContactsSearchBoundary.search) return@flatMapCompletable Completable.complete()
                            // Drops the response if setSearch changed the search while this
                            // request was in flight, so results for an old query never reach the
                            // cache or overwrite the reset cursor.
                            val data = response.data
                            val pageInfo = data?.servicer_profiles?.pageInfo
                            val newMeta = GraphqlMeta(
                                filteredTotal = data?.servicer_profiles?.filteredTotal ?: 0,
                                after = pageInfo?.endCursor.orEmpty(),
                                pageSize = MAX_SIZE,
                                hasNextPage = pageInfo?.hasNextPage ?: false,
                                page = meta?.page ?: 1
                            )
                            // The cursor is stored before the contacts, so if writing the contacts
                            // leads to another boundary callback, that call already reads the new
                            // cursor.
                            pagedContactsHistory.saveMeta(contactType, newMeta)

                            // A missing node list yields an empty list, but the empty page is
                            // still written together with its meta.
                            val profiles = data?.servicer_profiles?.nodes?.map {
                                Contact.LoContact.syncParser(it)
                            }.orEmpty()

                            cache.saveContactGroups(PagedContactsResponse(newMeta, ContactType.SERVICER, profiles))
                        }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            setLoading(false)
                        }) {
                            setLoading(false)
                            it.printStackTrace()
                            // The busy flag was cleared first, so a later boundary callback can
                            // retry this type with the unchanged stored cursor.
                            _errors.postValue(it)
                        }
                }

                ContactType.PARTNER -> {
                    meta = pagedContactsHistory.getMeta(contactType)
                    if ((meta != null) && !meta.hasNextPage) return
                    setLoading(true)

                    Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                        PartnersQuery(
                            first = MAX_SIZE,
                            after = meta?.after.orEmpty(),
                            search = Input.optional(search),
                            order = Input.fromNullable("sort_val ASC number LAST"),
                            servicerId = Input.absent()
                        )
                    ))
                        .flatMapCompletable { response ->
                            if (search != this@ContactsSearchBoundary.search) return@flatMapCompletable Completable.complete()
                            val data = response.data
                            // Partners are read from under the servicer profile in the response,
                            // not from a top-level field.
                            val pageInfo = data?.servicer_profile?.partners?.pageInfo
                            val newMeta = GraphqlMeta(
                                filteredTotal = data?.servicer_profile?.partners?.filteredTotal ?: 0,
                                after = pageInfo?.endCursor.orEmpty(),
                                pageSize = MAX_SIZE,
                                hasNextPage = pageInfo?.hasNextPage ?: false,
                                page = meta?.page ?: 1
                            )
                            pagedContactsHistory.saveMeta(contactType, newMeta)

                            val profiles = data?.servicer_profile?.partners?.nodes?.map {
                                Contact.PartnerContact.syncParser(it?.fragments?.partnerFragment)
                            }.orEmpty()

                            cache.saveContactGroups(PagedContactsResponse(newMeta, ContactType.PARTNER, profiles))
                        }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            setLoading(false)
                        }) {
                            setLoading(false)
                            it.printStackTrace()
                            _errors.postValue(it)
                        }
                }

                ContactType.PROSPECT -> {
                    meta = pagedContactsHistory.getMeta(contactType)
                    if ((meta != null) && !meta.hasNextPage) return
                    setLoading(true)

                    Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                        ProspectsQuery(
                            first = MAX_SIZE,
                            after = meta?.after.orEmpty(),
                            search = Input.optional(search),
                            order = Input.fromNullable("sort_val ASC number LAST")
                        )
                    ))
                        .flatMapCompletable { response ->
                            if (search != this@ContactsSearchBoundary.search) return@flatMapCompletable Completable.complete()
                            val data = response.data
                            val pageInfo = data?.prospects?.pageInfo
                            val newMeta = GraphqlMeta(
                                filteredTotal = data?.prospects?.filteredTotal ?: 0,
                                after = pageInfo?.endCursor.orEmpty(),
                                pageSize = MAX_SIZE,
                                hasNextPage = pageInfo?.hasNextPage ?: false,
                                page = meta?.page ?: 1
                            )
                            pagedContactsHistory.saveMeta(contactType, newMeta)

                            val contacts = data?.prospects?.nodes?.map {
                                Contact.ProspectContact.syncParser(it)
                            }.orEmpty()

                            cache.saveContactGroups(PagedContactsResponse(newMeta, ContactType.PROSPECT, contacts))
                        }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            setLoading(false)
                        }) {
                            setLoading(false)
                            it.printStackTrace()
                            _errors.postValue(it)
                        }
                }

                ContactType.EXTERNAL -> {
                    meta = pagedContactsHistory.getMeta(contactType)
                    if ((meta != null) && !meta.hasNextPage) return
                    setLoading(true)

                    // The cursor and page size go through Input wrappers here, and contacts come
                    // from edges rather than nodes.
                    Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                        LoanApp(
                            search = Input.optional(search),
                            first = Input.fromNullable(MAX_SIZE),
                            after = Input.fromNullable(
                                meta?.after.orEmpty()
                            ),
                            guid = Input.absent()
                        )
                    ))
                        .flatMapCompletable { response ->
                            if (search != this@ContactsSearchBoundary.search) return@flatMapCompletable Completable.complete()
                            val data = response.data
                            val pageInfo = data?.contacts?.pageInfo
                            val newMeta = GraphqlMeta(
                                filteredTotal = data?.contacts?.filteredTotal ?: 0,
                                after = pageInfo?.endCursor.orEmpty(),
                                pageSize = MAX_SIZE,
                                hasNextPage = pageInfo?.hasNextPage ?: false,
                                page = meta?.page ?: 1
                            )
                            pagedContactsHistory.saveMeta(contactType, newMeta)

                            val contacts = data?.contacts?.edges?.map {
                                Contact.ExternalContact.syncParser(
                                    it?.node?.asContact as LoanApp.AsContact
                                )
                            }.orEmpty()

                            cache.saveContactGroups(PagedContactsResponse(newMeta, ContactType.EXTERNAL, contacts))
                        }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            setLoading(false)
                        }) {
                            setLoading(false)
                            it.printStackTrace()
                            _errors.postValue(it)
                        }
                }

                // This query is keyed by the current profile as owner and sorted by first name
                // ascending; the search text is not sent, and unlike the other GraphQL branches
                // the result is stored without comparing it to the current search.
                ContactType.HERMES -> {
                    meta = pagedContactsHistory.getMeta(contactType)
                    if ((meta != null) && !meta.hasNextPage) return
                    setLoading(true)

                    Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                        GetHermesContactsQuery(
                            owner = Input.fromNullable(ContactOwner(contactId, ProfileType.SERVICER_PROFILE)),
                            filters = Input.absent(),
                            order = Input.fromNullable(HermesContactsQueryOrdering(ContactSortField.FIRST_NAME, SortOrder.ASC)),
                            first = Input.fromNullable(MAX_SIZE),
                            after = Input.fromNullable(meta?.after.orEmpty())
                        )
                    ))
                        .map {
                            // Unwraps to the query payload so the next step reads pageInfo and
                            // nodes directly.
                            it.data?.hermesContactsQuery
                        }
                        .flatMapCompletable { result ->
                            val pageInfo = result!!.pageInfo
                            val newMeta = GraphqlMeta(
                                filteredTotal = result.filteredTotal,
                                after = pageInfo.endCursor.orEmpty(),
                                pageSize = MAX_SIZE,
                                hasNextPage = pageInfo.hasNextPage,
                                page = meta?.page ?: 1
                            )
                            pagedContactsHistory.saveMeta(contactType, newMeta)

                            // Null nodes are dropped before parsing the fragment of each remaining
                            // contact.
                            val contacts = result.nodes?.filterNotNull()?.map {
                                Contact.HermesContact.syncParser(it.fragments.hermesContactFragment)
                            }.orEmpty()

                            cache.saveContactGroups(PagedContactsResponse(newMeta, ContactType.HERMES, contacts))
                        }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            setLoading(false)
                        }) {
                            setLoading(false)
                            it.printStackTrace()
                            _errors.postValue(it)
                        }
                }

                // App users are searched only across the listed fields and scoped to the current
                // profile's guid.
                ContactType.APP_USER -> {
                    meta = pagedContactsHistory.getMeta(contactType)
                    if ((meta != null) && !meta.hasNextPage) return
                    setLoading(true)

                    Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                        AppUsersQuery(
                            first = MAX_SIZE,
                            after = meta?.after.orEmpty(),
                            search = Input.optional(search),
                            order = Input.fromNullable("sort_val ASC number LAST"),
                            search_fields = Input.fromNullable(listOf("email", "name", "last_name")),
                            servicerProfileGuid = contactId
                        )
                    ))
                        .flatMapCompletable { response ->
                            if (search != this@ContactsSearchBoundary.search) return@flatMapCompletable Completable.complete()
                            val data = response.data
                            val pageInfo = data?.app_users?.pageInfo
                            val newMeta = GraphqlMeta(
                                filteredTotal = data?.app_users?.filteredTotal ?: 0,
                                after = pageInfo?.endCursor.orEmpty(),
                                pageSize = MAX_SIZE,
                                hasNextPage = pageInfo?.hasNextPage ?: false,
                                page = meta?.page ?: 1
                            )
                            pagedContactsHistory.saveMeta(contactType, newMeta)

                            val profiles = data?.app_users?.nodes?.map {
                                Contact.AppUserContact.syncParser(it)
                            }.orEmpty()

                            cache.saveContactGroups(PagedContactsResponse(newMeta, ContactType.APP_USER, profiles))
                        }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            setLoading(false)
                        }) {
                            setLoading(false)
                            it.printStackTrace()
                            _errors.postValue(it)
                        }
                }

                // The phone book has no cursor: each call reloads it completely, and only the
                // total count is recorded as meta.
                ContactType.PHONE_CONTACT -> {
                    setLoading(true)
                    // Loading is cleared on success or error; until then refresh
                    // ignores this type.
                    phoneContactsPuller.reload().subscribe({ d ->
                        pagedContactsHistory.saveMeta(contactType, GraphqlMeta(filteredTotal = d.totalItems))
                        setLoading(false)
                    }) {
                        setLoading(false)
                        it.printStackTrace()
                        _errors.postValue(it)
                    }
                }

                // Borrowers are handed to the loan repository; this branch neither touches the
                // busy flag nor stores meta.
                ContactType.BORROWER -> {
                    loansPuller.refreshSource(LoanListType.LOANS)
                }

                else -> { }
            }
        }

        /**
         * Entry point used by the boundary callbacks; the profile lookup happens on every call
         * because its guid is needed by some queries.
         */
        fun refresh(search: String) {
            if (loading) return

            // loadPage runs only after the profile resolves, so the busy flag is set at that point
            // and not when refresh is called.
            profileProvider.getCurrentProfile(false).subscribe({
                loadPage(search, it.contactId.guid)
            }) {
                // A profile failure is only reported to analytics; it is not posted to errors and
                // leaves the busy flag untouched.
                logUtils.reportError(it)
            }
        }

        /**
         * Updates both this loader's flag and the shared LiveData, using postValue because callers
         * run on io threads.
         */
        private fun setLoading(value: Boolean) {
            loading = value
            // All loaders post to the same stream, so its value reflects whichever loader changed
            // state last, not whether any loader is still busy.
            _loading.postValue(value)
        }
    }

    /**
     * Built once from the group's types; toMap keeps a single loader per type if a type is listed
     * more than once.
     */
    private var loaders = source.types.map {
        it to ContactTypeLoader(it)
    }.toMap()

    /**
     * Receives failures from every loader; the backing mutable values are private and exposed
     * read-only below.
     */
    private val _errors = MutableLiveData<Throwable>()
    private val _loading = MutableLiveData<Boolean>()

    val errors: LiveData<Throwable>
        get() = _errors

    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Only replaces each type's stored meta with a default GraphqlMeta; no request is made until
     * the next boundary callback reads it.
     */
    fun reload() {
        for (loader in loaders.values) {
            pagedContactsHistory.saveMeta(loader.contactType, GraphqlMeta())
        }
    }

    /**
     * Called when the list is empty, for example after a search change clears the cache; every
     * type gets a chance to load its first page.
     */
    override fun onZeroItemsLoaded() {
        for (loader in loaders.values) {
            loader.refresh(search)
        }
    }

    /**
     * Asks every type for its next page, not only the type of itemAtEnd; exhausted or busy loaders
     * return without doing anything.
     */
    override fun onItemAtEndLoaded(itemAtEnd: Contact) {
        for (loader in loaders.values) {
            loader.refresh(search)
        }
    }

    /**
     * The field is written before the cursors are reset, so responses still in flight for the old
     * search fail the comparison in their handlers and are discarded.
     */
    fun setSearch(value: String) {
        search = value
        // Resets cursors the same way as reload, so the next boundary callback fetches from the
        // start with the new search.
        for (loader in loaders.values) {
            pagedContactsHistory.saveMeta(loader.contactType, GraphqlMeta())
        }
    }
}

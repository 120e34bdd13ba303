/*
 * Holds paged contact results for each contact group, all driven by one shared search query. Each
 * group's state is built lazily on first request and cached. Each time the query changes, the
 * group's state calls the repository search again, and the nested LiveData streams of the result
 * are flattened into contacts, errors and loading flags. The injected repositories and service are
 * filled in during construction. That must happen before any other method runs. fetchOwnerContacts
 * is separate: it issues one GraphQL query for an owner's recent contacts.
 */
package contacts2

import com.apollographql.apollo.rx2.Rx2Apollo
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.api.ServiceManager
import app.contacts.ContactRepository
import app.contacts3.Contact
import app.contacts3.Contact.AppUserContact
import app.contacts3.Contact.ProspectContact
import app.contacts3.PagedContactsResult
import app.contacts4.ProfileRepository
import androidx.paging.PagedList
import com.ralmetia.GlobalApplication
import com.apollographql.apollo.api.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import share.ContactGroup
import unnamed.GetRecentContactsQuery

/**
 * ViewModel that holds pages of Contact data for each contact source.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ContactsViewModel(app: Application) : AndroidViewModel(app)
{
    /**
     * Shared by every contact group. Setting it triggers a new repository search in each group's
     * mapped LiveData that is being observed.
     */
    private val queryLiveData = MutableLiveData<String>()
    /**
     * Cleared in onCleared, so any subscription added here ends with the ViewModel.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var snServiceProvider: ServiceManager

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var contactsLoader: ProfileRepository

    /**
     * The search result holds its own LiveData objects, so switchMap moves observers to the newest
     * result's streams each time the query produces a new result.
     */
    class ContactsPageState(pagedResults: LiveData<PagedContactsResult>)
    {
        val contacts: LiveData<PagedList<Contact>> = pagedResults.switchMap { value: PagedContactsResult -> value.contacts }
        val networkErrors: LiveData<Throwable> = pagedResults.switchMap { value: PagedContactsResult -> value.networkErrors }
        val requestStatus: LiveData<Boolean> = pagedResults.switchMap { value: PagedContactsResult -> value.requestStatus }
    }

    /**
     * Holds one state per contact group. It is written only under the lock in
     * getOrCreateSourceState.
     */
    private val resultsBySource: MutableMap<ContactGroup, ContactsPageState> = mutableMapOf()


    init {
        //  Register this object with the app component in order to use the graphql service.
        GlobalApplication.component.inject(this)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * getSourceState reads the map without the lock, so this locked method checks again before
     * creating anything. This keeps concurrent first requests from building two states for the
     * same group.
     */
    @Synchronized
    private fun getOrCreateSourceState(source: ContactGroup): ContactsPageState
    {
        val sourcePageState = resultsBySource[source]

        if (sourcePageState != null)
            return sourcePageState

        // The mapping runs only after a query value has been set and someone observes the result.
        // Before the first search, the group's streams emit nothing.
        val pagedResults = queryLiveData.map { string: String ->
            contactsRepository.searchContacts(source, string)
        }

        val state = ContactsPageState(pagedResults)

        resultsBySource[source] = state

        return state
    }

    private fun getSourceState(source: ContactGroup): ContactsPageState =
        resultsBySource[source] ?: getOrCreateSourceState(source)

    fun getContacts(source: ContactGroup): LiveData<PagedList<Contact>> = getSourceState(source).contacts

    fun getNetworkErrors(source: ContactGroup): LiveData<Throwable> = getSourceState(source).networkErrors

    fun search(queryString: String)
    {
        // setValue has to be called on the main thread, so search is expected to run there. The
        // query also goes to the repository's source filter.
        queryLiveData.value = queryString
        contactsRepository.filterSources(queryString)
    }

    fun refresh(source: ContactGroup)
    {
        // The group is reset first, then its stored data is deleted asynchronously. A failure in
        // the delete is logged and treated as completion.
        contactsRepository.resetSource(source)

        //  Delete the currently loaded data
        contactsRepository.deleteSource(source)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete { x: Throwable -> x.logErrorAndContinue() }
            .subscribe()
    }

    fun isLoading(source: ContactGroup): LiveData<Boolean> = getSourceState(source).requestStatus

    /** The loading flag of [source] as a stream; it observes the flag on the main thread while subscribed. */
    fun getRequestStatus(source: ContactGroup): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val observer = Observer<Boolean> { loading -> emitter.onNext(loading ?: false) }
        val status = isLoading(source)
        status.observeForever(observer)
        // LiveData observers must be removed on the main thread, and disposal can happen on any
        // thread, so removal is posted to it.
        emitter.setCancellable { AndroidSchedulers.mainThread().scheduleDirect { status.removeObserver(observer) } }
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Returning true tells onErrorComplete to swallow the error and complete normally.
     */
    private fun Throwable.logErrorAndContinue(): Boolean
    {
        printStackTrace()
        return true
    }

    /**
     * An invalid source or owner gives an empty stream. Groups other than clients, app users and
     * prospects give null.
     */
    fun fetchOwnerContacts(source: ContactGroup?, ownerGuid: String, ownerType: String): Observable<List<Contact>>?
    {
        //  Return early if the source or owner information is not valid.
        if (source == null || ownerGuid.isEmpty() || ownerType.isEmpty())
            return Observable.empty()

        //  Translate the request into its graphql equivalent values.
        val graphQlOwnerType: String = when {
            ownerType.equals("partner", ignoreCase = true) -> "Partner"
            ownerType.equals("servicer", ignoreCase = true) ->  "ServicerProfile"
            else -> ""
        }

        val graphqlClientObservable: Observable<List<Contact>>? =

            when (source)
            {
                // Clients and app users send the same "app_user" query and parse nodes as app-user
                // contacts. Prospects are queried as "prospect" and parsed as prospect contacts.
                ContactGroup.CLIENTS ->
                {
                    Rx2Apollo.from(snServiceProvider.graphqlClient
                        .query(GetRecentContactsQuery(ownerGuid, graphQlOwnerType, "app_user")))
                        .map { toContactList(it).orEmpty() }
                }

                ContactGroup.APP_USERS ->
                {
                    Rx2Apollo.from(snServiceProvider.graphqlClient
                        .query(GetRecentContactsQuery(ownerGuid, graphQlOwnerType, "app_user")))
                        .map { toContactList(it).orEmpty() }
                }

                ContactGroup.PROSPECTS ->
                {
                    Rx2Apollo.from(snServiceProvider.graphqlClient
                        .query(GetRecentContactsQuery(ownerGuid, graphQlOwnerType, "prospect")))
                        .map { toActivityList(it).orEmpty() }
                }

                else -> { null }
            }

        return graphqlClientObservable
    }

    /**
     * Null response data or null nodes return null, and callers turn that into an empty list with
     * orEmpty.
     */
    private fun toActivityList(response: Response<*>): List<ProspectContact>?
    {
        val queryResponse = response.data as GetRecentContactsQuery.Data?
        val nodes = queryResponse?.recent_contacts?.nodes

        if (nodes != null) {
            return nodes.map {
                ProspectContact.loanParser(it) }
        }
        else {
            return null }
    }

    private fun toContactList(response: Response<*>): List<AppUserContact>?
    {
        val queryResponse = response.data as GetRecentContactsQuery.Data?
        val nodes = queryResponse?.recent_contacts?.nodes

        if (nodes != null) {
            return nodes.map {
                AppUserContact.loanParser(it) }
        }
        else {
            return null
        }
    }
}

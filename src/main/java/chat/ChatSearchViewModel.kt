/*
 * Lets the user search contacts, pick some of them as chips, then open or create a chat channel
 * with those users. Text on filterInput resets the paging cursor and runs a contacts query; the
 * pages are collected in allItems, and filteredItems publishes them minus the chosen chips. Text
 * on messageText creates a channel with the chips' guids. A value on refreshInput looks up the
 * existing channel for the same guids. Both of those channel paths store the summary in
 * channelSummaryCache and report its guid through sendResult. All three paths read the shared
 * selectedChips and the filter and cursor state.
 */
package chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.apollographql.apollo.api.Input

import com.ralmetia.GlobalApplication

import app.api.ServiceManager

import app.auth.SessionStorage

import app.channels.ChannelSummary
import app.channels.User

import app.chat.db.ChatRepository

import app.fragments.ChatUserDetails

import app.json2.LiveDataUtils
import app.json2.mutateWithProvider
import app.json2.queryWithProvider
import app.json2.showError


import app.menu.of

import app.stats.AnalyticsTracker

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import unnamed.CreateChannelMutation
import unnamed.GetChannelQuery
import unnamed.GetContactsQuery
import unnamed.chatFromPreview
import unnamed.chatWithMessagesFromDetails
import unnamed.chatWithMessagesFromFragment

class ChatSearchViewModel : ViewModel() {
    @Inject
    lateinit var snServiceProvider: ServiceManager
    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache
    @Inject
    lateinit var app: GlobalApplication
    @Inject
    lateinit var logUtils: AnalyticsTracker
    @Inject
    lateinit var repository: SessionStorage
    @Inject
    lateinit var chatDAO: ChatRepository

    private val disposables = CompositeDisposable()

    /**
     * Holds the paging cursor, not the typed text: "" asks for the first page, a page's endCursor
     * asks for the next one, and null makes reload do nothing.
     */
    private var searchText: String? = ""
    /**
     * Sent as the search term with every contacts query; subscribeQueries compares new input with
     * it to choose the load type.
     */
    private var filterText: String = ""
    /**
     * The contacts query in flight, disposed when a newer one starts so that an older page cannot
     * overwrite newer results.
     */
    private var reloadJob: Disposable? = null

    val filterInput = PublishSubject.create<String>()
    val messageText = PublishSubject.create<String>()
    val refreshInput = PublishSubject.create<Boolean>()
    /**
     * Every contacts page loaded so far; it is cleared on each load except PAGING.
     */
    private val allItems: MutableList<User> = ArrayList()

    private val _sendResult = MutableLiveData<Pair<String, String?>>()
    val sendResult: LiveData<Pair<String, String?>> get() = _sendResult
    private val _isSending = MutableLiveData<Boolean>()
    val isSending: LiveData<Boolean> get() = _isSending
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading
    private val _filteredItems = MutableLiveData<List<User>>()
    val filteredItems: LiveData<List<User>> get() = _filteredItems
    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> get() = _isRefreshing
    private val _relationshipWarning = MutableLiveData<Boolean>()
    val relationshipWarning: LiveData<Boolean> get() = _relationshipWarning
    /**
     * The chosen users; both the send and the refresh requests take their guids from here at the
     * moment they are built.
     */
    val selectedChips: MutableList<User> = ArrayList()

    init {
        // Injection runs before the chains are subscribed, so the lateinit fields are set when any
        // value reaches them.
        GlobalApplication.component.inject(this)

        subscribeSend(messageText, false)
        subscribeQueries(filterInput)
        subscribeRefresh(refreshInput)
    }

    /**
     * With returnChannel false the chain handles every message for the life of the view model;
     * with true, takeUntil completes it after its first result.
     */
    private fun subscribeSend(observable: Observable<String>, returnChannel: Boolean): Boolean =
        // Send the current message out
        disposables.add(observable
            .switchMapSingle { message ->
                if (selectedChips.isNotEmpty() && isLoading.value != true) {
                    LiveDataUtils.set(_isSending, true)
                    // Two chips give a list of two guids for the mutation.
                    val guids = selectedChips.map { it.guid }.toList()

                    CreateChannelMutation(guids, returnChannel).mutateWithProvider(snServiceProvider)
                        .firstOrError()
                        .map { response -> response.data()?.createChannel }
                        .map { createdChannel ->
                            // Is this a relationship warning?
                            if (createdChannel?.errors?.contains("Relationship Warning") == true)
                                // The warning is only flagged; the created channel is still cached
                                // and reported below.
                                LiveDataUtils.set(_relationshipWarning, true)

                            // The channel is null when the response lacks it, and the pair then
                            // carries only the message.
                            createdChannel?.channel?.chatWithMessagesFromFragment(chatDAO) to message
                        }
                }
                else Single.never<Pair<ChannelSummary?, String>>()
            }
            // A confirmed send stops after its first result
            .takeUntil { returnChannel }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ result ->
                LiveDataUtils.set(_isSending, false)
                // A null channel only clears the sending flag, so sendResult does not change.
                result.first?.let { channelSummary ->
                    channelSummaryCache.upsertSummary(channelSummary)
                    LiveDataUtils.set(_sendResult, channelSummary.channel.guid to result.second)
                }
            }, {
                app.showError(logUtils, it)
                LiveDataUtils.set(_isSending, false)
            }))

    /**
     * The type is chosen before applyFilter overwrites filterText: "an" followed by "ann" is
     * FILTERING, while "ann" sent again is RELOADING.
     */
    private fun subscribeQueries(observable: Observable<String>): Boolean =
        disposables.add(observable
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Either reloading or filtering (from filter text input)
                    val reloadType = if (filterText != it) LoadType.FILTERING
                    else LoadType.RELOADING
                    // This resets the cursor to "", so the reload below starts again from the
                    // first page.
                    applyFilter(it)

                    // This is used to load results form the remote
                    this.reload(reloadType)
                }, logUtils::reportError))

    /**
     * Looks up the channel with the selected users and its first 50 messages; isLoading stays true
     * until the answer arrives and blocks sending meanwhile.
     */
    private fun subscribeRefresh(observable : Observable<Boolean>) = disposables.add(observable
        .switchMapSingle {
            LiveDataUtils.set(_isLoading, true)
            GetChannelQuery(
                Input.absent(),
                messageFirst = Input.optional(50),
                userGuids = Input.optional(selectedChips.map { it.guid })
            ).queryWithProvider(snServiceProvider)
            .firstOrError()
            .map {
                it.data()?.channel?.chatWithMessagesFromDetails(chatDAO).of()
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(
            {
                LiveDataUtils.set(_isLoading, false)
                // The channel may be missing from the response
                it.value?.let { channelSummary ->
                    channelSummaryCache.upsertSummary(channelSummary)
                    // A null second element marks a result that came from the lookup rather than
                    // from a sent message.
                    LiveDataUtils.set(_sendResult, channelSummary.channel.guid to null)
                }
            },
            {
                app.showError(logUtils, it)
                LiveDataUtils.set(_isLoading, false)
            }
        ))

    /**
     * As a side effect it stores the page's endCursor so that the next PAGING load continues after
     * it; null details leave the cursor alone and give an empty list.
     */
    private fun usersFromDetails(details: ChatUserDetails?): List<User> {
        var users = emptyList<User>()
        details?.let { chatUserDetails ->

            // Set the results, coming from the "default" load. The cursor
            // is made available to subsequent next page loads
            searchText = chatUserDetails.pageInfo.endCursor
            // Null edges or nodes are dropped rather than failing the page.
            users = chatUserDetails.edges?.mapNotNull { item -> item?.node?.chatFromPreview() } ?: emptyList()
        }
        return users
    }

    /**
     * Returns null when the cursor is null, meaning no query was made.
     */
    fun reload(refreshType: LoadType): Boolean? =
        searchText?.let { aboutCursor ->
            reloadJob?.let {
                if (!it.isDisposed) it.dispose()
            }

            // Filtering runs while the user types, so only the other load types show the refresh
            // indicator.
            if (refreshType != LoadType.FILTERING) {
                LiveDataUtils.set(_isRefreshing, true)
            }

            val job = GetContactsQuery(
                    search = Input.optional(filterText),
                    first = Input.optional(50),
                    after = Input.optional(aboutCursor)
                ).queryWithProvider(snServiceProvider)
            .firstOrError()
            .map {
                usersFromDetails(it.data()?.chatContacts?.fragments?.chatUserDetails)
            }
            // Explicitly use different thread for network access
            .subscribeOn(Schedulers.io())
            // Observe the results on the main thread
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    LiveDataUtils.set(_isRefreshing, false)

                    // PAGING appends, so 50 loaded users plus a 50-user page give 100; the other
                    // types replace the list.
                    if (refreshType != LoadType.PAGING) allItems.clear()
                    allItems.addAll(it)
                    this.updateFilteredItems()
                }, {
                    app.showError(logUtils, it)
                    LiveDataUtils.set(_isRefreshing, false)
                }
            )
            // Kept so that the next reload can cancel this one.
            reloadJob = job
            // Allow clean up of the subscription
            disposables.add(job)
        }

    /**
     * This also ends the send, query and refresh subscriptions made in init.
     */
    override fun onCleared() { disposables.clear() }

    fun removeChip(i: Int) {
        selectedChips.removeAt(i)
        // The removed user shows up in the results again.
        updateFilteredItems()
    }

    private fun updateFilteredItems() {
        // Hides chosen users by equality, so a user is hidden only if it equals a chip.
        LiveDataUtils.set(_filteredItems, allItems.filterNot { selectedChips.contains(it) }.toList())
    }

    fun applyFilter(value: String) {
        filterText = value
        // Only resets the cursor; the caller has to call reload.
        searchText = ""
    }

    fun setSearchText(text: String?) {
        // A null cursor stops later reloads until applyFilter resets it.
        searchText = text
    }

    fun selectChip(chip: User) {
        selectedChips.add(chip)
        updateFilteredItems()
    }

    /** Replaces the selection with the given users and re-filters the results. */
    fun setSelectedChips(chips: MutableList<User>) {
        selectedChips.clear()
        selectedChips.addAll(chips)
        updateFilteredItems()
    }

    fun clearSelected() {
        // filteredItems is not updated here, so the cleared users stay hidden until the next
        // update.
        selectedChips.clear()
    }

    /**
     * The replayed stream connects at once and passes each later message to a chain with
     * returnChannel true, which finishes after its first result.
     */
    fun sendCurrentMessage(): Boolean = subscribeSend(
        messageText.replay().autoConnect(),
        true
    )
}

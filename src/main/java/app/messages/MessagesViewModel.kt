/*
 * Shows server push messages as a paged list read from a local PageStore, and checks which
 * borrower context they belong to. ChatPanel builds the list with a MessagesBoundaryCallback,
 * which calls MessagesViewModel.loadMessages when the store runs out of rows. MessagesViewModel
 * runs Apollo queries and mutations through Rx on the io scheduler and writes records into the
 * store on io. It publishes read/unread metadata to liveMessages on the main thread. The list only
 * ever reads the store, so network results reach it only after they are saved there.
 */
package app.messages

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.payload.PageStore
import app.json2.setValueSafe
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import app.mapper.toOwnerInfo
import app.device.Message
import com.apollographql.apollo.rx2.Rx2Apollo
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.loans.client.app.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ServiceManager
import app.auth.SessionStorage
import app.device.MessageMetaData
import app.device.MessageRecords
import app.json2.showShortToast
import app.loans.CryptoProvider
import app.mapper.getReadRecordIds as toIds
import app.mapper.getRecordMetaData as toMetaData
import app.prefs.PrefKey2 as PrefKey
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import unnamed.MarkAllPushMessageRecordsAsReadMutation
import unnamed.MarkPushMessageRecordsAsReadMutation
import unnamed.PushMessageRecordMetaDataQuery
import unnamed.PushMessageRecordsQuery
import unnamed.BorrowerContextCheckQuery

class ChatPanel(app:Application) : SNBaseViewModel(app) {

    // Injection must run before the paged list below is built, since it uses messageUtils and messagesDAO
    init{
        GlobalApplication.component.inject(this)
    }

    var newMessageCount = 0

    @Inject
    lateinit var messagesDAO: PageStore

    @Inject
    lateinit var messageUtils: MessagesViewModel

    private var pendingFilter = ""

    /**
     * Set by validateContext: false when the fetched owner info equals the stored borrower
     * context, true when it differs.
     */
    var contextChanged = false

    // region Paging State
    private var initialLoad = true

    private val repository : BorrowerContextRepository = BorrowerContextRepository.getRepository(app)

    var pagingState: MutableLiveData<BorrowerContext?> = MutableLiveData()
        private set

    val loading = MutableLiveData<Boolean>()
    // endregion

    // region Messages
    var messages: LiveData<PagedList<Message>> = createPagedMessages()
        private set

    /**
     * Replaces the LiveData object itself, so observers still attached to the old instance receive
     * no later values.
     */
    fun resetPagingState(){
        pagingState = MutableLiveData()
    }

    fun createPagedMessages(
        loanGuid: String? = null,
        loanAppGuid: String? = null
    ): LiveData<PagedList<Message>> {

        // A new callback per list starts with an empty cursor, so the first fetch from this list
        // counts as a first page and clears the store before saving.
        val sourceFactory = MessagesBoundaryCallback(messageUtils, loanGuid, loanAppGuid)

            // Rows are read from the store 50 at a time, and the next load starts within 15 items
            // of the end; without placeholders, the list size is only what has been loaded.
            val config = PagedList.Config.Builder()
                .setPageSize(50)
                .setPrefetchDistance(15)
                .setEnablePlaceholders(false)
                .build()

            return LivePagedListBuilder(messagesDAO.pageIndex(), config)
                .setBoundaryCallback(sourceFactory)
                .build()
    }

    fun validateContext(loanGuid: String?, loanAppGuid:String?) {
        launchWithDefaults {
        loading.setValueSafe(true)
        try {

        val loanService = snServiceProvider.graphqlClient

        // The owner filter is always the current user's guid, while each loan filter is left
        // absent when its guid is null.
        val ownerFilter = Input.optional(userPermissions.user.guid)
        val loanFilter = if(loanGuid != null) Input.optional(loanGuid) else Input.absent()
        val loanAppFilter = if(loanAppGuid!= null) Input.optional(loanAppGuid) else Input.absent()

        val query = BorrowerContextCheckQuery(ownerFilter, loanFilter, loanAppFilter)
        val result = loanService.query(query).await()

        val resultabc = result.toOwnerInfo()

        // The predicate returns true, so only the first stored context is taken and compared, and
        // collection then ends.
        repository.borrowerContextFlow.first { borrowerContext ->

            if(resultabc == borrowerContext){
                contextChanged = false
            }else{
                // A null result leaves the stored context untouched, but contextChanged still
                // becomes true and pagingState receives null.
                resultabc?.let { repository.updateBorrowerContext(it) }
                contextChanged = true
            }

            pagingState.setValueSafe(resultabc)
            true
        }
        } finally {
            // Runs even when the query throws, so loading is never left true.
            loading.setValueSafe(false)
        }
        }
    }
}

/**
 * Keeps one shared messageIds list between loadIds, loadNextPage and clearIds, so the order of
 * those calls decides which ids loadNextPage sends.
 */
class MessagesViewModel(
    private val application: GlobalApplication,
    private val snServiceProvider: ServiceManager,
    private val sessionStorage: SessionStorage,
    private val messagesDAO: PageStore,
    private val prefs: Preferences,
    private val logUtils: AnalyticsTracker
) {
    /**
     * Built on the first encrypt or decrypt, so constructing this object does not touch the
     * keychain.
     */
    private val cryptoHolder = lazy {
        CryptoProvider.create(
            SharedPrefsBackedKeyChain(application),
            SystemNativeCryptoLibrary()
        )
    }
    private val crypto get() = cryptoHolder.value
    private val messagesData = MutableLiveData<MessageMetaData>()
    val liveMessages: LiveData<MessageMetaData> = messagesData
    /**
     * Filled from the result of loadIds, sent back by loadNextPage, then emptied by loadNextPage
     * or clearIds.
     */
    private var messageIds: List<String> = emptyList()

    /**
     * Publishes metadata once at construction, with absent loan filters.
     */
    init {
        refreshUnseen()
    }

    /**
     * The callback passes its isSilent flag here: onZeroItemsLoaded passes false, so a recent
     * fetch lets the store be reused, while onItemAtEndLoaded passes true and always goes to the
     * network.
     */
    fun loadMessages(forceReload: Boolean, cursor: String = "", loanGuid: String? = null, loanAppGuid: String? = null) {
        if (shouldReload(forceReload)) {
            fetchMessages(cursor, loanGuid, loanAppGuid)
        } else {
            loadFromStore()
        }
    }

    private fun loadFromStore() {
        // The cached pages are used when the last fetch is recent; a failed read shows a toast and
        // reports the error. They are saved back without clearing the store: a fetch that lands
        // between this read and its write would otherwise be wiped.
        messagesDAO.loadPages()
                .subscribeOn(Schedulers.io())
                .subscribe({ list -> pagesLoaded(list, false) }, {
                    application.showShortToast(application.getString(R.string.error_retrieving_messages))
                    logUtils.reportError(it)
                })
    }

    private fun fetchMessages(cursor: String, loanGuid: String?, loanAppGuid: String?) {
        // The cursor is sent as an optional value even when empty; only null guids become absent.
        val observable = Rx2Apollo.from(snServiceProvider.graphqlClient
                .query(PushMessageRecordsQuery(Input.optional(cursor),
                        when (loanGuid) {
                            null -> Input.absent()
                            else -> Input.optional(loanGuid)
                        },
                        when (loanAppGuid) {
                            null -> Input.absent()
                            else -> Input.optional(loanAppGuid)
                        })))
                .firstElement()

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each record is encrypted if needed before it is stored, so stored rows carry
                    // encrypted bytes.
                    val messages = MessageRecords.mapper().invoke(it).records().map { encryptIfNeeded(it) }
                    publish(it.toMetaData())
                    // This timestamp is what shouldReload compares against.
                    prefs.setLong(PrefKey.UNSEEN_MESSAGES_TIME, System.currentTimeMillis())
                    // An empty cursor means the first page, so the store is cleared before saving;
                    // later pages are appended.
                    pagesLoaded(messages, cursor == "")
                }, {
                    application.showShortToast(application.getString(R.string.error_retrieving_messages))
                    logUtils.reportError(it)
                })
    }

    /**
     * Only publishes metadata and never writes to the store.
     */
    fun refreshUnseen(loanGuid: String? = null, loanAppGuid: String? = null) {
        val observable = Rx2Apollo.from(snServiceProvider.graphqlClient.query(
                PushMessageRecordMetaDataQuery(
                        when (loanGuid) {
                            null -> Input.absent()
                            else -> Input.optional(loanGuid)
                        },
                        when (loanAppGuid) {
                            null -> Input.absent()
                            else -> Input.optional(loanAppGuid)
                        }

                )
        ))
            .firstElement()
            .map { it.toMetaData() }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ publish(it) }, { logUtils.reportError(it) })
    }

    /**
     * Forced fetch with an empty cursor and no loan filters, so the store is cleared and refilled
     * with the first page.
     */
    fun refreshAll() {
        loadMessages(true)
    }

    /**
     * Marks every record read on the server, removes the returned ids from the store, and keeps
     * them in messageIds for loadNextPage.
     */
    fun loadIds(loanGuid: String? = null, loanAppGuid: String? = null) {
        val observable = Rx2Apollo.from(snServiceProvider.graphqlClient.mutate(
                MarkAllPushMessageRecordsAsReadMutation(
                        when (loanGuid) {
                            null -> Input.absent()
                            else -> Input.optional(loanGuid)
                        },
                        when (loanAppGuid) {
                            null -> Input.absent()
                            else -> Input.optional(loanAppGuid)
                        }
                )
        ))
                .firstElement()

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    messageIds = it.toIds()
                    deleteIdsFromDao(messageIds)
                    publish(it.toMetaData())
                }, { logUtils.reportError(it) })
    }

    /**
     * Removal runs on io; only errors are reported, and success does nothing.
     */
    private fun deleteIdsFromDao(messageIds: List<String>) {
        Completable.create {
            messagesDAO.removePages(messageIds)
            it.onComplete()
        }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { logUtils.reportError(it) })
    }

    /**
     * isRead is set on the given objects before the request, so they stay changed even when the
     * mutation fails.
     */
    fun markAsRead(messages: List<Message>, loanGuid: String? = null, loanAppGuid: String? = null) {
        messages.forEach { it.isRead = true }
        val ids = listOf(*messages.map { it.serverMessageId }.toTypedArray())
        val observable =
                Rx2Apollo.from(snServiceProvider.graphqlClient.mutate(
                    MarkPushMessageRecordsAsReadMutation(
                        ids,
                        Input.optional(true),
                        when (loanGuid) {
                            null -> Input.absent()
                            else -> Input.optional(loanGuid)
                        },
                        when (loanAppGuid) {
                            null -> Input.absent()
                            else -> Input.optional(loanAppGuid)
                        }
                    )
                ))
                    .firstElement()
                    .map { it.toMetaData() }

        observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Saved with clear false, so other stored pages stay.
                    saveMessages(messages.toList(), false)
                    publish(it)
                }, { logUtils.reportError(it) })
    }

    fun clearIds() {
        messageIds = emptyList()
    }

    fun loadNextPage(loanGuid: String? = null, loanAppGuid: String? = null) {
        // With no saved ids, no request is sent.
        if (messageIds.isNotEmpty()) {
            // Sends the ids kept by loadIds through the same mutation markAsRead uses, with the
            // flag false where markAsRead passes true.
            val observable = Rx2Apollo.from(snServiceProvider.graphqlClient.mutate(
                MarkPushMessageRecordsAsReadMutation(
                    messageIds,
                    Input.optional(false),
                    when (loanGuid) {
                        null -> Input.absent()
                        else -> Input.optional(loanGuid)
                    },
                    when (loanAppGuid) {
                        null -> Input.absent()
                        else -> Input.optional(loanAppGuid)
                    }
                )
            ))
                    .firstElement()
            observable
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Emptied on success, so a second call sends nothing until loadIds runs
                        // again.
                        messageIds = emptyList()
                        savePagedIds(it.toIds())
                        publish(it.toMetaData())
                    }, { logUtils.reportError(it) })
        }
    }

    private fun savePagedIds(messageIds: List<String>) {
        Completable.create {
            messagesDAO.markPages(messageIds)
            it.onComplete()
        }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { logUtils.reportError(it) })
    }

    /**
     * Clearing and saving run in one Completable on io, so with clear true the store is emptied
     * before the new rows go in.
     */
    private fun pagesLoaded(messages: List<Message>, clear: Boolean) {
        Completable.create {
            if (clear) messagesDAO.clear()
            messagesDAO.savePages(messages)
            it.onComplete()
        }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { logUtils.reportError(it) })
    }

    private fun saveMessages(messages: List<Message>, clear: Boolean) {
        pagesLoaded(messages, clear)
    }

    /**
     * For example, with the last fetch at time T, a call at T plus 9 minutes uses the store, while
     * one at T plus 11 minutes goes to the network.
     */
    private fun shouldReload(forceReload: Boolean): Boolean {
        // reload when the last fetch is older than ten minutes
        return forceReload || prefs.getLong(PrefKey.UNSEEN_MESSAGES_TIME) < System.currentTimeMillis() - 10 * 60 * 1000L
    }

    private fun publish(pair: MessageMetaData) {
        // Setting value needs the main thread; callers reach here from subscriptions that observe
        // on it.
        messagesData.value = pair
    }

    /**
     * Decrypts the stored bytes with Message.messageDb as the entity and puts the plain text in
     * subtitle, changing the message in place.
     */
    fun decryptBody(message: Message) {
        message.subtitle = String(crypto.decrypt(
            message.encryptedMessage,
            Message.messageDb))
    }

    private fun encryptIfNeeded(message: Message): Message {
        // Encrypts only when there are no encrypted bytes yet and the subtitle has text; a blank
        // subtitle or already encrypted bytes return the message unchanged.
        if (message.encryptedMessage.isEmpty() && !message.subtitle.isBlank()) {
            val encrypted = crypto.encrypt(message.subtitle.toByteArray(), Message.messageDb)
            // Returns a copy, so the input is untouched and the copy keeps its plain subtitle next
            // to the encrypted bytes.
            return message.copy(encryptedMessage = encrypted)
        }
        return message
    }

    companion object
}

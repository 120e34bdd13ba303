/*
 * Backs a chat input screen: it selects a channel from a cached summary, fetches that channel's
 * first page of messages and older pages on demand, merges live received messages and typing
 * placeholders, and sends typed text with an optional uploaded attachment. Messages are kept in
 * two lists: channelMessages, replaced wholesale by setMessages, and messages, which holds fetched
 * pages and live arrivals; getMessages merges both for display. init must run first, because
 * onChannelSelected sets the current channel that mapMessages, upsertMessage and sendMessage read.
 * Live updates start only after the first page loads, and results reach observers through one-shot
 * events and LiveData state.
 */
package chat

import app.fragments.MessagesFragment
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.Attachment
import com.ralmetia.chat.models.ReceivedMessage
import com.ralmetia.chat.models.TypingIndicator
import com.ralmetia.chat.models.TypingIndicatorPayload
import com.ralmetia.chat.utils.SNChatServiceProvider
import app.api.ServiceManager
import com.apollographql.apollo.api.Input
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.json2.isAnyOf
import app.json2.queryWithProvider
import app.json2.setValueSafe
import okhttp3.internal.toImmutableList
import unnamed.GetChannelQuery
import unnamed.GetMoreChannelMessagesQuery
import app.auth.SessionStorage
import app.channels.AttachmentRequest
import app.channels.ChannelSummary
import app.channels.ChatMessage
import app.channels.Channel
import api.model.NonNullLiveData
import app.stats.AnalyticsTracker
import app.livedata.SingleLiveEvent

class ChatInputViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var snServiceProvider: ServiceManager

    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var snChannelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var chatUtils: ChatUtils

    @Inject
    lateinit var sessionStorage: SessionStorage

    private val appContext = app

    /**
     * Every Rx subscription made here is added to this container, so onCleared stops them all at
     * once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each emission counts as one keystroke signal; onChannelSelected throttles these into typing
     * indicators.
     */
    val typingSubject = PublishSubject.create<Boolean>()
    /**
     * Each string emitted here is treated as message text: it is sent at once, or parked in
     * pendingText while an attachment upload runs.
     */
    val channelGuidSubject = PublishSubject.create<String>()

    /**
     * Text held back while an upload is running; resendPending sends it once sendAttachment
     * finishes or is called without an attachment.
     */
    private var pendingText: String? = null

    /**
     * [messages] is the set of messages that we are processing changes etc. on.
     * [channelMessages] is the set of messages of the active channel passed to [setMessages].
     */
    private val messages = ArrayList<ChatMessage>()
    private val channelMessages = ArrayList<ChatMessage>()

    private val sentEvent = SingleLiveEvent<Boolean>()
    private val messagesChanged = SingleLiveEvent<Boolean>()
    private val appendEvent = SingleLiveEvent<Boolean>()
    private val toastMessage = SingleLiveEvent<String>()

    // state handling
    private val loadingState = MutableLiveData<Boolean>().apply { setValueSafe(true) }
    /**
     * Starts false; setPendingText sets it from attachmentPending whenever pending text is stored
     * or cleared.
     */
    val sendingState = NonNullLiveData(false)
    private val channelSummary = MutableLiveData<ChannelSummary>()

    /**
     * Read from session storage on first use and then cached for the life of the view model.
     */
    private val userName by lazy {
        sessionStorage.getString("first_name") + " " + sessionStorage.getString("last_name")
    }

    /** guid of an uploaded attachment to send with the next message */
    private var draft: String = ""

    /** paging cursor for current channel */
    private var pagingCursor: String? = null

    /**
     * True only while sendAttachment's coroutine is uploading; the text subscription checks it to
     * decide between sending and parking.
     */
    private var attachmentPending: Boolean = false
    private var sendAttachmentJob: Job? = null
    /**
     * Stays false until refreshMessageState has run once, so setMessages does not signal a change
     * before any local processing.
     */
    private var messagesProcessed = false

    init {
        // Injection must run here, before any lateinit field is read.
        GlobalApplication.component.inject(this)
    }

    /**
     * The flag is cleared before setPendingText runs, so sendingState is reported as false when
     * the parked text goes out.
     */
    private fun resendPending() {
        attachmentPending = false
        pendingText?.let {
            setPendingText(null)
            sendMessage(it)
        }
    }

    private fun upsertMessage(message: ChatMessage) {

        // Messages for any channel other than the current one are dropped. A match is either the
        // same guid or an existing typing placeholder, so a real message takes the placeholder's
        // slot instead of being added beside it.
        val foundMessage = if (message.channelGuid == getCurrentChannel()?.guid) {
            messages.find {
                it.messageGuid.isAnyOf("01234567-89ab-cdef-0123-456789abcdef", message.messageGuid)
            }
        } else {
            return
        }

        if (foundMessage == null) {
            // no matching messages or typing indicators - add to chat
            appendMessage(message)
        } else {
            // we got a real object, update the existing object
            replaceMessage(foundMessage, message)
        }

        // A placeholder expires after five seconds. The identity check matters: if a newer
        // placeholder or a real message has replaced this object, the old timer finds a different
        // object and leaves the list alone.
        if (message.messageGuid == "01234567-89ab-cdef-0123-456789abcdef") {
            disposables.add(
                Observable.just(message)
                    .delay(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // after the delay, check if the typing placeholder is still the same object
                        val msg = messages.firstOrNull { msg -> msg.messageGuid == "01234567-89ab-cdef-0123-456789abcdef" }
                        if (msg === message) {
                            // the placeholder has not been replaced by a real message
                            messages.remove(it)
                            messagesChanged.setValueSafe(true)
                        }
                    },
                    logUtils::reportError)
            )
        }
    }

    fun appendMessage(message: ChatMessage) {
        messages.add(message)

        refreshMessageState()
        messagesChanged.setValueSafe(true)
    }

    private fun replaceMessage(old: ChatMessage, new: ChatMessage) {

        // replace and notify viewModel observers and refresh latest message
        messages.also {
            // The index is valid because old was found in this same list by upsertMessage.
            val index = it.indexOf(old)
            it[index] = new
            refreshMessageState()
            messagesChanged.setValueSafe(true)
            // Marking as read happens only when the replaced slot is the last one and the new
            // message is our own.
            if (index == it.lastIndex) {
                // the last message has been replaced by one of our own
                if (new.isFromMe) {
                    markAsRead()
                }
            }
        }
    }

    private fun refreshMessageState() {
        // only the newest delivered message of our own keeps its delivered flag
        var lastMessage: ChatMessage? = null
        // Walks our own messages from newest to oldest. Example, oldest to newest: A delivered, B
        // delivered, C not delivered; the reversed order is C, B, A, so C is skipped, B is kept as
        // the newest delivered one, and A is reset to not delivered.
        messages.reversed()
            .filter { it.isFromMe }
            .forEach { msg ->
                if (msg.isDelivered) {
                    if (lastMessage == null) {
                        lastMessage = msg
                        return@forEach
                    }
                    msg.isDelivered = false
                }
            }
        messagesProcessed = true
    }

    fun getChannelSummary(): LiveData<ChannelSummary> = channelSummary

    fun getCurrentChannel() = channelSummary.value?.channel

    fun getToastMessage(): LiveData<String> = toastMessage

    fun getAppendEvent(): LiveData<Boolean> = appendEvent

    fun getMessagesChanged(): LiveData<Boolean> = messagesChanged

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun getSentEvent(): LiveData<Boolean> = sentEvent

    /**
     * get messages for display, sorted with [EventDateComparator]. A [distinct] operation is performed
     * on messageGuid to ensure there are no duplicates. A typing placeholder is moved to the end.
     */
    fun getMessages(): List<ChatMessage> {
        // channelMessages are added first, so distinctBy keeps their copy when the same guid also
        // appears in messages.
        return ArrayList<ChatMessage>().apply {
            addAll(channelMessages)
            addAll(messages)
        }.distinctBy { item -> item.messageGuid }
            .sortedWith(EventDateComparator())
            .toMutableList()
            .apply {
                // After sorting by date, the typing placeholder is moved to the end so it always
                // shows below real messages.
                firstOrNull { msg -> msg.messageGuid == "01234567-89ab-cdef-0123-456789abcdef" }
                    ?.also { typingMessage ->
                        remove(typingMessage)
                        add(typingMessage)
                    }
            }
            .toImmutableList()
    }

    /**
     * Loads the summary of the given channel and selects it.
     *
     * @param channelGuid - the [Channel.guid] of the desired channel.
     */
    fun init(channelGuid: String) {
        // A channel unknown to the summary cache yields null, and nothing is selected.
        viewModelScope.launch(Dispatchers.IO) {
            snChannelSummaryCache.getSummary(channelGuid)?.let {
                // Selected on the main thread: there the channel is set at once (off it, only posted), before its first
                // page, which is mapped for the current channel, can arrive.
                withContext(Dispatchers.Main) { onChannelSelected(it) }
            }
        }
    }

    fun markAsRead() {
        getCurrentChannel()?.let {
            disposables.add(
                chatUtils.createOrUpdateChannelFromModel(it)
                    .subscribe({}, logUtils::reportError)
            )
        }
    }

    /**
     * Returns null when there is no paging cursor; otherwise queries the page after the cursor and
     * prepends it without forcing the list to scroll to the end.
     */
    fun loadHistory(): Unit? = pagingCursor?.let { cursor ->
        loadingState.setValueSafe(true)
        getCurrentChannel()?.guid?.let { guid ->
            disposables.add(
                GetMoreChannelMessagesQuery(Input.optional(guid), Input.absent(), cursor)
                    .queryWithProvider(snServiceProvider)
                    .singleOrError()
                    .map { response -> mapMessages(response.data?.channel?.messages?.fragments?.messagesFragment) }
                    .subscribe({ list ->
                        loadingState.setValueSafe(false)
                        // The page goes through mapMessages, which also advances pagingCursor for
                        // the next call.
                        prependMessages(list, false)
                    }, { e ->
                        loadingState.setValueSafe(false)
                        logUtils.reportError(e)
                    })
            )
        }
        Unit
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Signals appendEvent with false, so observers do not jump to the end of the list.
     */
    fun removeMessage(message: ChatMessage) {
        messages.remove(message)
        refreshMessageState()
        appendEvent.setValueSafe(false)
    }

    fun sendAttachment(attachment: Pair<String, String>?) {
        // The previous draft guid is discarded and any earlier upload is cancelled, so only the
        // latest attachment can be attached.
        draft = ""
        sendAttachmentJob?.cancel()
        if (attachment == null) {
            resendPending()
            return
        }

        sendAttachmentJob = viewModelScope.launch(Dispatchers.IO) {
            // With no active channel the upload is skipped, but pending text is still sent,
            // without an attachment.
            val channelGuid = chatUtils.activeChannelGuid ?: ""
            if (channelGuid.isNotEmpty()) {
                attachmentPending = true
                try {
                    val upload =
                        snServiceProvider.longService.uploadChatFile(
                            AttachmentRequest(
                                channelGuid, attachment.first,
                                attachment.second
                            )
                        )
                    // The uploaded file's guid becomes the draft that the next sendMessage
                    // attaches.
                    setDraft(upload.guid)
                } catch (e: Exception) {
                    // Cancellation is rethrown so a cancelled job stops instead of falling through
                    // to resendPending.
                    if (e is CancellationException) throw e
                    logUtils.reportError(e)
                }
            }
            resendPending()
        }
    }

    fun setDraft(draft: String) {
        this.draft = draft
    }

    fun setMessages(list: List<ChatMessage>) {
        // Skips work when the list holds the same messages, even in another order; e.g. [A, B, C]
        // after [C, A, B] changes nothing.
        if (channelMessages.size == list.size && channelMessages.containsAll(list)) return

        channelMessages.apply {
            clear()
            addAll(list)
        }

        // Any message now supplied by channelMessages is removed from messages, so the two lists
        // do not both hold it.
        list.map { msg -> msg.messageGuid }
            .forEach { guid ->
                messages.firstOrNull { msg -> msg.messageGuid == guid }?.also { msg -> messages.remove(msg) }
            }

        if (messagesProcessed) {
            messagesChanged.setValueSafe(true)
        }
    }

    fun subscribeToChat() {

        // send received messages to the bottom of the list
        disposables.add(snChatServiceProvider.service.getReceivedMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { message: ReceivedMessage -> upsertMessage(message.payload.toEntity()) },
                logUtils::reportError
            ))

        disposables.add(
            snChatServiceProvider.service.getTypingIndicators()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { indicator: TypingIndicator ->
                        val payload: TypingIndicatorPayload = indicator.payload
                        // Each typing indicator becomes a placeholder message with the fixed
                        // placeholder guid, so upsertMessage matches and replaces any placeholder
                        // already shown.
                        val placeholder = ChatMessage(
                            messageGuid = "01234567-89ab-cdef-0123-456789abcdef",
                            channelGuid = payload.channel_guid
                        )

                        upsertMessage(placeholder)
                    },
                    logUtils::reportError
                )
        )
    }

    private fun sendMessage(text: String) {
        // The draft is consumed here: one attachment guid at most, and it is cleared so the next
        // message goes without it.
        val attachments = if (draft.isEmpty()) listOf() else listOf(draft)
        draft = ""
        val message = ChatMessage(
            channelGuid = getCurrentChannel()?.guid ?: "",
            isFromMe = true,
            name = userName,
            date = Date(),
            text = text,
            attachmentGuids = attachments
        )
        // The message is appended locally only when the send callback fires, while sentEvent fires
        // immediately.
        snChatServiceProvider.send(message, callback = { appendMessage(message) })
        sentEvent.setValueSafe(true)
    }

    private fun setPendingText(text: String?) {
        pendingText = text

        // the sending state follows whether an attachment upload is pending
        sendingState.setValueSafe(attachmentPending)
    }

    /**
     * The page is inserted at the front in its given order; forceEnd is true for the first page
     * and false for history pages.
     */
    private fun prependMessages(it: List<ChatMessage>, forceEnd: Boolean) {
        messages.addAll(0, it)
        refreshMessageState()
        appendEvent.setValueSafe(forceEnd)
    }

    private fun onChannelSelected(channelSummary: ChannelSummary) {
        // Set first, so mapMessages sees this channel when the first page arrives.
        this.channelSummary.setValueSafe(channelSummary)
        disposables.add(
            GetChannelQuery(Input.optional(channelSummary.channel.guid), Input.absent(), Input.absent())
                .queryWithProvider(snServiceProvider)
                .singleOrError()
                .map { response -> mapMessages(response.data?.channel?.messages?.fragments?.messagesFragment) }
                .subscribe({ list ->
                    loadingState.setValueSafe(false)
                    // Live subscriptions start only after the first page has been prepended.
                    prependMessages(list, true)
                    subscribeToChat()
                }, { e ->
                    loadingState.setValueSafe(false)
                    logUtils.reportError(e)
                })
        )

        // throttle typing events before sending a typing indicator
        disposables.add(
            typingSubject.throttleFirst(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    snChatServiceProvider.sendTypingIndicator(
                        channelSummary.channel.guid,
                        sessionStorage.getString("guid") ?: ""
                    )
                }, logUtils::reportError)
        )

        // messages wait while an attachment is being uploaded
        disposables.add(
            channelGuidSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // While an upload runs, the text waits in pendingText instead of being sent
                    // without its attachment.
                    if (attachmentPending) {
                        setPendingText(it)
                    } else {
                        sendMessage(it)
                    }
                }, logUtils::reportError)
        )
    }

    private fun mapMessages(messagesFragment: MessagesFragment?): List<ChatMessage> {

        val channel = getCurrentChannel()
        val messages = channel?.guid?.let { channelGuid ->
            messagesFragment?.run {
                // Updates the cursor as a side effect; when there is no current channel or no
                // fragment, the cursor stays as it was.
                pagingCursor = pageInfo.endCursor
                // Node order is reversed before mapping, and null nodes or nodes without details
                // are skipped.
                nodes?.reversed()?.mapNotNull {
                    it?.fragments?.chatMessageDetails?.run {
                        ChatMessage(
                            messageGuid = guid,
                            channelGuid = channelGuid,
                            isFromMe = fromMe,
                            name = user.name,
                            date = createdAt ?: Date(0),
                            text = message,
                            isDelivered = fromMe,
                            isSystemMessage = isSystemMessage,
                            attachments = attachments?.map { attachment ->
                                Attachment(
                                    attachment.attachmentType,
                                    attachment.imageThumbnailUrl,
                                    attachment.fileUrl,
                                    attachment.fileType,
                                    attachment.displayText,
                                    attachment.objectType,
                                    attachment.objectGuid
                                )
                            } ?: listOf()
                        )
                    }
                }
            }
        }

        // Any missing channel, fragment or node list yields an empty list rather than null.
        return messages ?: listOf()
    }

}

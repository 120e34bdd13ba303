/*
 * Shows one chat channel and sends new messages to it. onViewCreated builds the list and the
 * entry, subscribes to the view model's events and then calls init with the channel guid. Text
 * reaches the view model through channelGuidSubject. The entry, the initial message and resends
 * all push into it. Message and append events reset the adapter's list and scroll through
 * ScrollOnBind. The sent event clears the entry. The host ChatActivity's view model supplies files
 * and shows the header. onStart and onStop record the channel on screen in ChatUtils.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channels.ChatMessage
import app.chat.db.ChatRepository
import app.di.AppInjector
import app.loans.RedirectingImageLoader
import chat.ChatInputViewModel
import chat.ChatUtils
import com.ralmetia.chat.views.MessageEntryView
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The conversation of one channel ("channel_guid" argument): its messages, newest at the bottom,
 * and the entry that sends new ones through ChatInputViewModel. An own message that failed opens
 * ChatNotDeliveredBottomSheet: resend it, or delete it.
 */
class ChatInputFragment : AbstractChatFragment() {

    @Inject
    lateinit var chatDao: ChatRepository

    @Inject
    lateinit var chatUtils: ChatUtils

    @Inject
    lateinit var imageLoader: RedirectingImageLoader

    /**
     * Scoped to this fragment, so each channel screen has its own view model.
     */
    val viewModel: ChatInputViewModel by viewModels()

    /** True while the list sits at its bottom, so new messages scroll into view. */
    var isAutoScroll = true

    private val channelGuid: String
        get() = arguments?.getString("channel_guid") ?: ""

    override fun inject(appInjector: AppInjector) {
        appInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chat_input_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ChatAdapter()
        val list = view.requireViewById<RecyclerView>(R.id.w3)
        // stackFromEnd anchors the messages to the bottom, so a short conversation sits above the
        // entry.
        list.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        list.adapter = adapter
        val scrollState = UpdateScrollState(list, this)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The scroll state is updated on every scroll, in either direction.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = scrollState()
        })
        val onBind = ScrollOnBind(view, this, adapter)

        val entry = view.requireViewById<MessageEntryView>(R.id.messageEntry)
        // Text the user sends from the entry goes into the same subject the view model reads
        // outgoing messages from.
        entry.setMessageTextSubject(viewModel.channelGuidSubject)
        entry.setIndicatorsSubject(viewModel.typingSubject)

        viewModel.getMessagesChanged().observe(viewLifecycleOwner) {
            // The whole list is replaced. The adapter's setter then rebinds every row.
            adapter.items = viewModel.getMessages()
            // ScrollOnBind scrolls to the last item: only once there is one (an empty list has none).
            if (adapter.items.isNotEmpty()) onBind()
        }
        viewModel.getAppendEvent().observe(viewLifecycleOwner) { forceEnd ->
            adapter.items = viewModel.getMessages()
            // A forced append turns auto-scroll back on, so the new message comes into view even
            // if the user had scrolled up.
            if (forceEnd == true) isAutoScroll = true
            if (adapter.items.isNotEmpty()) onBind()
            // Runs on every append, but the argument is removed after its first send, so it goes
            // out only once.
            sendInitialMessage()
        }
        viewModel.getSentEvent().observe(viewLifecycleOwner) {
            // The entry is cleared only when the view model reports the send, so the text stays if
            // the send is not reported.
            entry.clearText()
            entry.resetEntryLayout()
            // The attachment went with this message: the next one goes without it.
            if (chatActivity?.chatViewModel?.importedUri?.value != null) chatActivity?.chatViewModel?.clearImport()
        }
        // A picked file (read by ChatActivityViewModel.importFile) is uploaded at once; text sent meanwhile waits for it
        // and goes out with it. A dropped file (null) lets held text go without one.
        chatActivity?.chatViewModel?.fileContents?.observe(viewLifecycleOwner) { viewModel.sendAttachment(it) }
        // The activity's header names the channel; its toggle lists the channel's users (ChatActivity clears it on back).
        viewModel.getChannelSummary().observe(viewLifecycleOwner) { summary ->
            chatActivity?.run {
                // summary.channel.displayName becomes the header title, and the user list header
                // is made visible.
                requireViewById<TextView>(R.id.headerTitle).text = summary.channel.displayName
                chatUserAdapter.setUsers(summary.users)
                requireViewById<View>(R.id.userListHeader).visibility = View.VISIBLE
            }
        }
        viewModel.getLoadingState().observe(viewLifecycleOwner) { loading ->
            view.requireViewById<TextView>(R.id.J6).text = if (loading == true) getString(R.string.loading) else ""
        }

        // Observers are attached before init, so the first events from init are not missed.
        viewModel.init(channelGuid)
    }

    /**
     * Text typed on the chat-creation screen is sent once the channel is open: after its first page of messages,
     * since the view model takes messages only once it has selected the channel (earlier ones are lost).
     */
    private fun sendInitialMessage() {
        // A blank or missing message is skipped.
        arguments?.getString("initial_message")?.takeIf { it.isNotBlank() }?.let {
            // Fragment arguments are restored when the fragment is recreated, so removing the
            // message keeps it from being sent twice.
            arguments?.remove("initial_message")
            viewModel.channelGuidSubject.onNext(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // No push notification for the channel on screen.
        chatUtils.activeChannelGuid = channelGuid
    }

    override fun onStop() {
        super.onStop()
        // Cleared on stop, so the channel gets notifications again once the screen is no longer
        // visible.
        chatUtils.activeChannelGuid = null
    }

    /** A failed own message: resend (true) or delete (false). */
    private fun onFailedMessageClicked(message: ChatMessage) {
        ChatNotDeliveredBottomSheet.show(childFragmentManager) { resend ->
            viewModel.removeMessage(message)
            // The database delete runs in a coroutine bound to the fragment's lifecycle.
            lifecycleScope.launch { chatDao.deleteMessage(message.messageGuid) }
            if (resend) viewModel.channelGuidSubject.onNext(message.text)
        }
    }

    inner class ChatAdapter : RecyclerView.Adapter<ChatViewHolder>() {
        var items: List<ChatMessage> = emptyList()
            set(value) {
                field = value
                // notifyDataSetChanged rebinds every row, with no per-item diff.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
            ChatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_message_row, parent, false))

        override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
            val message = items[position]
            with(holder.itemView) {
                requireViewById<TextView>(R.id.chatMessageName).text = message.name
                requireViewById<TextView>(R.id.chatMessageText).text = message.text
                requireViewById<TextView>(R.id.chatMessageState).visibility = if (message.isFailed) View.VISIBLE else View.GONE
                // The state label's text is always set, but it is visible only for failed
                // messages.
                requireViewById<TextView>(R.id.chatMessageState).text = getString(R.string.message_failed)
                // A message's file (an image) shows as its thumbnail.
                val image = requireViewById<ImageView>(R.id.chatMessageImage)
                // Only a message's first attachment is shown.
                val attachment = message.attachments.firstOrNull()
                image.visibility = if (attachment == null) View.GONE else View.VISIBLE
                image.contentDescription = attachment?.displayText
                // The thumbnail URL is used when present, and otherwise the file URL.
                attachment?.let { imageLoader.loadUrl(it.imageThumbnailUrl ?: it.fileUrl).into(image) }
                // Every row gets a listener, but it acts only for a failed message of the user's
                // own.
                setOnClickListener { if (message.isFromMe && message.isFailed) onFailedMessageClicked(message) }
            }
        }
    }
}

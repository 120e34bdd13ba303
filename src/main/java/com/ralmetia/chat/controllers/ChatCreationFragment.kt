/*
 * Lets the user pick chat recipients from a searchable, paged list of users and start a
 * conversation. Selected users appear as chips in the activity's chip row. The view model, shared
 * with the activity, keeps the selection, search text, draft message and send state, so they
 * outlive this fragment's view. Text typed in the activity's search field goes into the view
 * model's filter stream, and the filtered list it returns reaches the adapter without the users
 * already chosen. When the view model reports a send result, the back stack is popped and a
 * ChatInputFragment opens for the returned channel.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.ViewIds
import app.auth.SessionStorage
import app.channels.User
import app.di.AppInjector
import app.json2.KeyboardUtils
import app.json2.show
import chat.ChannelSummaryCache
import chat.ChatSearchViewModel
import chat.LoadType
import chat.updateAvatar
import com.google.android.flexbox.FlexboxLayout
import com.ralmetia.chat.views.ChatChip
import com.ralmetia.chat.views.MessageEntryView
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.dialog.SNUIDialog
import com.ralmetia.snui.widget.SNUIAvatar
import app.auth.PermissionChecker
import javax.inject.Inject

class ChatCreationFragment : AbstractChatFragment() {

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache
    @Inject
    lateinit var contactsProvider: SessionStorage
    @Inject
    lateinit var chatLoader: PermissionChecker

    /**
     * Scoped to the activity, so the selected chips and loaded list are still there when this
     * fragment's view is recreated.
     */
    private val viewModel: ChatSearchViewModel by activityViewModels()

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Fades the user list along with whatever the base class fades.
     */
    override fun setEntryAlpha(alpha: Float) {
        super.setEntryAlpha(alpha)
        requireView().findViewById<RecyclerView>(ViewIds.chatCreationList).alpha = alpha
    }

    /**
     * With forcedAdd false, a new user is recorded in the view model and the search text is
     * cleared, then a chip view is made; an already selected user causes no change at all. With
     * forcedAdd true, the view model is left alone and only the chip view is built, which lets
     * chips already held in the view model be drawn again.
     */
    fun addUserChip(user: User, forcedAdd: Boolean = false) {
        val isAlreadySelected = viewModel.selectedChips.contains(user)
        if (!forcedAdd && !isAlreadySelected) {
            viewModel.selectChip(user)
            val input = chatActivity?.findViewById<EditText>(ViewIds.searchInput)
            if (input?.text.toString() != "") {
                input?.setText("")
            }
        }

        if (!forcedAdd && isAlreadySelected) return

        val inflater = layoutInflater
        val view = inflater.inflate(
                R.layout.chat_creation_chip,
                chatActivity?.findViewById<FlexboxLayout>(ViewIds.chipsLayout),
                false
        )

        view.findViewById<ChatChip>(ViewIds.chatChip).text = user.fullName

        chatActivity?.findViewById<FlexboxLayout>(ViewIds.chipsLayout)?.let {
            // Inserting at childCount - 1 keeps the layout's last child at the end, so chips
            // always sit before it.
            it.addView(view, it.childCount - 1)
        }
    }

    /**
     * Assumes the chip views occupy the first child positions in selection order. For example,
     * with three selected users the view at index 2 is removed and the view model keeps the first
     * two. An empty selection changes nothing.
     */
    private fun removeSelectedChips(): List<User> {
        val chipsToAdd = viewModel.selectedChips
        if (chipsToAdd.isEmpty()) {
            return chipsToAdd
        }
        chatActivity?.findViewById<FlexboxLayout>(ViewIds.chipsLayout)?.removeViewAt(chipsToAdd.size - 1)
        viewModel.setSelectedChips(chipsToAdd.dropLast(1).toMutableList())
        return chipsToAdd
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chat_creation_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = CreationAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.chatCreationList).apply {
            setAdapter(adapter)
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Posted to the handler so canScrollVertically is checked after the scroll has
                    // been applied.
                    postToHandler {
                        val isAtTop = !recyclerView.canScrollVertically(-1)
                        val isAtBottom = !recyclerView.canScrollVertically(1)
                        // A list too short to scroll is both at top and bottom; this branch wins,
                        // so no page is requested in that case.
                        if (isAtTop) {
                            // We are not paging on the beginning
                        } else if (isAtBottom) {
                            viewModel.reload(LoadType.PAGING)
                        }
                    }
                }
            })
        }
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.chatCreationRefresh).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.chatCreationRefresh).isRefreshing = true
            // Sends the current search text into the filter stream again, so the list is requested
            // once more with the same filter.
            viewModel.filterInput.onNext(chatActivity?.findViewById<EditText>(ViewIds.searchInput)?.text?.toString() ?: "")
        }
        chatActivity?.findViewById<LinearLayout>(ViewIds.searchBar)?.show()
        chatActivity?.findViewById<FlexboxLayout>(ViewIds.chipsLayout)?.apply {
            show()
            // On a fresh start, leftover chip views are cleared before the chips in the view model
            // are rebuilt further down. toList() copies the children first so removing them does
            // not disturb the iteration.
            if (savedInstanceState == null) {
                children.filterIsInstance<ChatChip>().toList().forEach {
                    removeView(it)
                }
            }
        }

        chatActivity?.findViewById<EditText>(ViewIds.searchInput)?.apply {

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.filterInput.onNext(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            // Backspace in an empty search field removes the most recent chip. Returning false
            // lets the field still handle the key itself.
            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    val input = text
                    if (input.isEmpty()) {
                        removeSelectedChips()
                    }
                }
                false
            }
            // Send or Enter on non-blank text adds the first listed user, who is the top match and
            // never an already selected one. The action is always consumed by returning true, even
            // when nothing is added.
            setOnEditorActionListener { view, i, keyEvent ->
                if (adapter.items.isNotEmpty()) {
                    val input = text
                    if (!input.isBlank() && (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN))) {
                        addUserChip(adapter.items.first())
                    }
                }
                true
            }
            setOnFocusChangeListener { _, focused ->
                if (!focused) {
                    viewModel.refreshInput.onNext(true)
                }
            }
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.chatCreationRefresh).isRefreshing = it
        }

        viewModel.filteredItems.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        // Rebuilds chip views from the view model's selection without changing it, using the
        // forced path of addUserChip.
        viewModel.selectedChips.forEach {
            addUserChip(it, forcedAdd = true)
        }

        requireView().findViewById<MessageEntryView>(ViewIds.messageEntry).apply {
            setMessageTextSubject(viewModel.messageText)
            setDisclaimerText(channelSummaryCache.title)
        }

        chatActivity?.findViewById<View>(ViewIds.toolbar)?.apply {
            findViewById<ImageButton>(ViewIds.goBackButton).visibility = View.VISIBLE
            findViewById<View>(ViewIds.menuButtonLayout).visibility = View.GONE
        }

        // The navigation drawer is kept closed while a chat is being created.
        chatActivity?.findViewById<SNDrawerLayout>(ViewIds.drawerLayout)?.apply {
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        viewModel.sendResult.observe(viewLifecycleOwner) { (channelGuid, initialText) ->
            chatActivity?.let {
                // Skips the switch if a ChatInputFragment is already shown, so a send result that
                // is delivered again does not open a second one.
                if (it.currentChatFragment is ChatInputFragment) {
                    return@let
                }
                it.supportFragmentManager.popBackStackImmediate()
                val fragment = ChatInputFragment().apply {
                    arguments = Bundle().apply {
                        putString("channel_guid", channelGuid)
                        // A result without initial text opens the chat with chips shown; otherwise
                        // the text is passed on as the first message.
                        if (initialText == null) {
                            putBoolean("show_chips", true)
                        } else {
                            putString("initial_message", initialText)
                        }
                    }
                }
                it.commitFragment(fragment)
                // Clears the stored search text so the next chat creation starts with an empty
                // filter.
                viewModel.setSearchText("")
            }
        }

        viewModel.isSending.observe(viewLifecycleOwner) { isSending ->
            chatActivity?.findViewById<FrameLayout>(ViewIds.sendingOverlay)?.let {
                KeyboardUtils.setVisible(it, isSending)
            }
        }

        // When a warning is raised, the message is sent only if the user confirms with Yes; No
        // closes the dialog without sending.
        viewModel.relationshipWarning.observe(viewLifecycleOwner) {
            if (it) {
                val context = requireContext()
                SNUIDialog.Builder(context)
                        .setTitle(R.string.relationship_warning_title)
                        .setMessage(R.string.relationship_warning_message)
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            viewModel.sendCurrentMessage()
                        }
                        .show()
            }
        }

        chatActivity?.findViewById<ImageView>(ViewIds.searchIcon)?.apply {
            KeyboardUtils.hideKeyboard(this)
            setOnClickListener {
                (it.parent as View).findViewById<EditText>(ViewIds.searchInput).apply {
                    requestFocus()
                    KeyboardUtils.showKeyboard(this)
                }
            }
        }
        chatActivity?.resetChatHeader()
        // The list is loaded only on first creation; after a restore, the data already in the
        // activity-scoped view model is reused.
        if (savedInstanceState == null) {
            viewModel.reload(LoadType.RELOADING)
        }
    }

    /**
     * Rows are matched by guid, and a row is redrawn only when its user differs by equality.
     */
    inner class CreationAdapter : ListAdapter<User, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
            return oldItem.guid == newItem.guid
        }

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
            return oldItem == newItem
        }

    }) {

        // Assigned only in the commit callback of submitList, so it changes at the same moment as
        // the displayed list and row positions stay valid for onBindViewHolder.
        var items: List<User> = emptyList()
            private set

        private val inflater = LayoutInflater.from(requireContext())

        fun setItems(value: List<User>) {
            // Users who are already chips are removed. For example, if the list [A, B, C] arrives
            // while B is selected, only A and C are shown.
            val filtered = value.filterNot {
                viewModel.selectedChips.contains(it)
            }
            submitList(filtered) { items = filtered }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.findViewById<SNUIAvatar>(ViewIds.chatCreationAvatar).updateAvatar(item.firstName, item.lastName, item.imageUrl)
            view.findViewById<TextView>(ViewIds.chatCreationName).text = item.fullName
            view.findViewById<TextView>(ViewIds.chatCreationSubtitle).text = "${item.contactType} - ${item.email}"
            view.setOnClickListener {
                // Goes through the normal, non-forced path, so the user is recorded in the view
                // model and the search text is cleared. Focus then returns to the search field so
                // typing can continue.
                addUserChip(item)
                chatActivity?.findViewById<EditText>(ViewIds.searchInput)?.requestFocus()
            }
            KeyboardUtils.hideKeyboard(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RowViewHolder(inflater.inflate(R.layout.chat_creation_row, parent, false))
        }

        inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)

    }

}

/*
 * Hosts the chat screens in one container activity: createFragment shows the chat list, or a
 * ChatInputFragment when the intent carries channel_guid. onCreate first hands off to RalmeTiaMain
 * with an init flag unless the summary cache and chat service are ready. It then wires the
 * toolbar, side nav, a collapsible user list and a layout listener that pauses transitions while
 * the height changes. Image picking uses request code 123 and passes the Uri to the view model and
 * the current AbstractChatFragment. onBackPressed unwinds header, image viewer, user list and
 * search state in a fixed order.
 */
package com.ralmetia.chat.controllers

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.channels.User
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.LoProfile
import app.contacts4.ProfileProvider
import app.di.AppInjector
import app.json2.hide
import app.json2.initSideNav
import app.json2.runDelayedOnApp
import app.json2.show
import app.json2.slideDown
import app.json2.slideUp
import chat.ChannelSummaryCache
import chat.ChatActivityViewModel
import chat.ChatSearchViewModel
import chat.updateAvatar
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.core.views.SNBottomNav
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIAvatar
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

open class ChatActivity : SNFragmentContainerActivity() {

    override val requiresSessionCheck = false

    override val layoutId = R.layout.chat_activity

    private val containerConfig = SNFragmentContainerActivity.defaultAnimations

    val chatViewModel: ChatActivityViewModel by viewModels()

    /**
     * These lateinit fields are filled by appComponent.inject in onSessionReady; onCreate reads
     * two of them right after super.onCreate, so they must be injected by then or the access
     * throws.
     */
    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var profileProvider: ProfileProvider

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * With channel_guid the user list header is revealed and both extras go to the fragment as
     * arguments; initial_message may be null.
     */
    override fun createFragment(): SNFragment = if (!intent.hasExtra("channel_guid")) {
        ChatListFragment()
    } else {
        findViewById<LinearLayout>(ViewIds.userListHeader).show()
        ChatInputFragment().withArguments(
            "channel_guid" to intent.getStringExtra("channel_guid"),
            "initial_message" to intent.getStringExtra("initial_message")
        )
    }

    override fun getAnimations(): SNFragmentContainerActivity.AnimationType = containerConfig

    // Suspends the layout transitions while the layout's height changes, then restores them
    private fun onLayoutChanged(
        enabledTypes: List<Int>,
        layout: LinearLayout,
        activity: ChatActivity,
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) = bottom.takeIf { it != oldBottom && oldBottom != 0 }?.let {
        // Runs only when the bottom edge moved and oldBottom is nonzero, so the first layout pass
        // is ignored; a shrink from 1200 to 700 sets the bottom toolbar GONE, and growing back
        // sets it VISIBLE.
        enabledTypes.forEach { layout.layoutTransition.disableTransitionType(it) }
        layout.findViewById<View>(ViewIds.bottomToolbarInclude).visibility = if (bottom > oldBottom) View.VISIBLE else View.GONE
        // The entry fades to alpha 0 during the resize; the delayed block relayouts chatLayout,
        // restores alpha 1 and re-enables exactly the types recorded in onCreate.
        activity.currentChatFragment?.setEntryAlpha(0f)
        activity.runDelayedOnApp {
            layout.findViewById<LinearLayout>(ViewIds.chatLayout).requestLayout()
            activity.currentChatFragment?.setEntryAlpha(1f)
            enabledTypes.forEach { layout.layoutTransition.enableTransitionType(it) }
        }
    } ?: Unit

    private fun onToggleClicked(activity: ChatActivity, v: View) = activity.toggleUserList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unless both the cache is loaded and the service is ready, the activity relaunches
        // through RalmeTiaMain with the same extras plus init; any intent already carrying init
        // skips this check, so it is never redirected twice.
        if (!(channelSummaryCache.isLoaded && snChatServiceProvider.isServiceReady()) && !intent.hasExtra("init")) {
            val intent = Intent(this, RalmeTiaMain::class.java)
            intent.replaceExtras(getIntent())
            intent.putExtra("init", true)
            startActivity(intent)
            finish()
            // Zero animations make the hand-off and finish invisible.
            overridePendingTransition(0, 0)
            return
        }
        createMenuBuilder().setTitleRes(R.string.chat).setGoBackListener {
            onBackPressed()
        }.bindToolbar()
        (findViewById<View>(ViewIds.bottomToolbarInclude) as SNBottomNav).refreshTabs(R.id.chatBtn, R.id.chatBtnTxt)

        lifecycleScope.launch {
            // awaitSingleOrNull yields null when no profile is emitted, and a SERVICER-type
            // LoProfile stands in for the side nav.
            val currentProfile = profileProvider.getCurrentProfile(false).awaitSingleOrNull()
            initSideNav(
                profile = currentProfile ?: LoProfile(ContactRef(ContactType.SERVICER)))
        }

        val layout = findViewById<LinearLayout>(ViewIds.chatLayout)
        val transitionTypes = listOf(
            LayoutTransition.APPEARING,
            LayoutTransition.DISAPPEARING,
            LayoutTransition.CHANGE_APPEARING,
            LayoutTransition.CHANGE_DISAPPEARING,
            LayoutTransition.CHANGING)
        // Only the types enabled at startup are recorded, so onLayoutChanged restores those and
        // never enables one that was off.
        val enabledTypes = ArrayList<Int>()
        layout.layoutTransition.apply {
            transitionTypes.forEach { if (isTransitionTypeEnabled(it)) enabledTypes.add(it) }
        }
        layout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(enabledTypes, layout, this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

        chatUserAdapter = ChatUserAdapter()
        findViewById<RecyclerView>(ViewIds.userList).apply {
            adapter = chatUserAdapter
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        }
        findViewById<LinearLayout>(ViewIds.userListHeader).setOnClickListener { v -> onToggleClicked(this, v) }
    }

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var chatUserAdapter: ChatUserAdapter

    /**
     * Shows whatever list setUsers last received, with one row layout and one holder type.
     */
    inner class ChatUserAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        private var users: List<User> = emptyList()

        private val inflater = LayoutInflater.from(this@ChatActivity)

        fun setUsers(value: List<User>) {
            // Replaces the whole list and rebinds every row through notifyDataSetChanged, without
            // diffing.
            users = value
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = users.size

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            val user = users[position]
            holder.itemView.run {
                setBackgroundColor(ContextCompat.getColor(context, R.color.sn_color_white))
                findViewById<SNUIAvatar>(ViewIds.chatCreationAvatar).updateAvatar(
                    user.firstName,
                    user.lastName,
                    user.imageUrl)
                findViewById<TextView>(ViewIds.chatCreationName).text = user.fullName
                // Detail line reads "contactType - email", using each value's string form.
                findViewById<TextView>(ViewIds.chatCreationDetail).setText("${user.contactType} - ${user.email}")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return ChatUserViewHolder(inflater.inflate(R.layout.chat_creation_row, parent, false))
        }

        inner class ChatUserViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

    }

    /**
     * The current visibility of userList picks the direction: visible slides up and shows the down
     * chevron, otherwise it slides down with the up chevron.
     */
    private fun toggleUserList() {
        if (findViewById<RecyclerView>(ViewIds.userList).visibility == View.VISIBLE) {
            findViewById<RecyclerView>(ViewIds.userList).slideUp()
            findViewById<ImageView>(ViewIds.userListToggle).setImageResource(R.drawable.sn_icon_chevron_down_small)
        } else {
            findViewById<RecyclerView>(ViewIds.userList).slideDown()
            findViewById<ImageView>(ViewIds.userListToggle).setImageResource(R.drawable.sn_icon_chevron_up_small)
        }
    }

    /**
     * The header is always hidden; with clearData the method also empties contentFrame, blanks
     * headerTitle and drops the imported file from the view model. onBackPressed passes false when
     * leaving an image viewer with chips, so that data survives.
     */
    fun resetChatHeader(clearData: Boolean = true) {
        findViewById<LinearLayout>(ViewIds.userListHeader).hide()
        if (clearData) {
            findViewById<FrameLayout>(ViewIds.contentFrame).run {
                removeAllViews()
            }
            findViewById<TextView>(ViewIds.headerTitle).let { title ->
                title.text = ""
            }
            chatViewModel.clearImport()
        }
    }

    /**
     * Null when the container holds no fragment or one that is not an AbstractChatFragment, so
     * callers use ?. and skip silently.
     */
    val currentChatFragment: AbstractChatFragment?
        get() = supportFragmentManager.findFragmentById(findViewById<FrameLayout>(ViewIds.fragmentContainer).id) as? AbstractChatFragment

    /**
     * Request code 123 must match the check in onActivityResult.
     */
    fun openImagePicker() = startActivityForResult(
        Intent(Intent.ACTION_GET_CONTENT).also {
            it.type = "image/*"
            it.addCategory(Intent.CATEGORY_OPENABLE)
        }, 123
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result for 123 that carries a Uri is used; the file is imported into
        // the view model first, then previewed in the current fragment's entry view if one exists.
        data?.data?.takeIf { requestCode == 123 && resultCode == RESULT_OK }?.let {
            chatViewModel.importFile(it)
            currentChatFragment?.attachImage(it)
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        // While progressLayout is visible, back does nothing except hide the keyboard.
        if (findViewById<FrameLayout>(ViewIds.progressLayout).visibility == View.VISIBLE) return
        if (currentChatFragment is ImageViewerFragment) {
            (currentChatFragment as ImageViewerFragment).let {
                // An image viewer opened from the chips restores them, keeps header data and pops
                // at once, skipping the user list and search resets below.
                if (it.showChipsOnBack) {
                    findViewById<LinearLayout>(ViewIds.chipsLayout).show()
                    resetChatHeader(false)
                    super.onBackPressed()
                    return
                } else {
                    // In the other image-viewer case, the header returns, and contentFrame is
                    // shown again only if it still has children.
                    findViewById<LinearLayout>(ViewIds.userListHeader).show()
                    findViewById<FrameLayout>(ViewIds.contentFrame).let { if (it.childCount> 0) it.show() }
                }
            }
        } else {
            resetChatHeader()
        }
        // An open user list is closed first and consumes this back press without popping.
        if (findViewById<RecyclerView>(ViewIds.userList).visibility == View.VISIBLE) {
            toggleUserList()
            return
        }
        // The last path clears the focus listener, chips and search selection, text and filter
        // before the default back.
        findViewById<EditText>(ViewIds.searchEditText).onFocusChangeListener = null
        findViewById<LinearLayout>(ViewIds.chipsLayout).hide()
        // This delegate resolves against the activity's ViewModelStore, so it reaches the same
        // ChatSearchViewModel instance the activity already holds, not a new one.
        val searchViewModel: ChatSearchViewModel by viewModels()
        searchViewModel.clearSelected()
        searchViewModel.setSearchText("")
        searchViewModel.applyFilter("")
        super.onBackPressed()
    }
}

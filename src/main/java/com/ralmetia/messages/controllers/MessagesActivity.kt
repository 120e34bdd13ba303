/*
 * Shows the signed-in user's message list, keeps it current, and routes a tapped message to the
 * screen its action names. On create, the activity observes the ChatPanel view model's loading
 * flag and paged messages and asks MessagesViewModel to refresh. Each delivered page goes through
 * onMessagesChanged into a paged adapter that decrypts each body before binding its card. A local
 * "sn_message" broadcast or a pull-to-refresh starts a new refresh. For loan-related actions,
 * launchWithContext may first validate a borrower context through ChatPanel's pagingState, and
 * onContextLoaded then starts the target screen or shows a snackbar.
 */
package com.ralmetia.messages.controllers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.contacts3.LoProfile
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.borrower.BorrowerContext
import app.di.AppInjector
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans.DashboardRouter
import app.loans.RedirectingImageLoader
import app.messages.MessagesViewModel
import app.device.Message
import app.contacts4.ProfileRepository
import app.prefs.Preferences
import app.ui2.SnackbarHelper
import app.json2.DateParser
import app.json2.LiveDataUtils
import app.json2.LoanDetailLayoutHelper
import app.json2.SwipeRefreshUtils
import app.json2.initSideNav
import app.json2.openLinkInBrowser
import app.json2.setCustomKey
import app.messages.ChatPanel
import app.api2.ViewIds

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.messages.views.MessageCard
import com.ralmetia.notifications.activities.NotificationControlActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.underwriting.views.AUSActivity

import io.reactivex.Single

import java.net.URL

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessagesActivity : SNAppCompatActivity() {

  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  //Injected Properties
  @Inject
  lateinit var myLoanActivityResolver: DashboardRouter

  @Inject
  lateinit var redirectingImageLoader: RedirectingImageLoader

  @Inject
  lateinit var app: GlobalApplication

  @Inject
  lateinit var messageUtils: MessagesViewModel

  @Inject
  lateinit var permissions: PermissionChecker

  @Inject
  lateinit var prefs: Preferences

  @Inject
  lateinit var profileProvider: ProfileRepository

  @Inject
  lateinit var sessionStorage: SessionStorage

  /**
   * Set by the new-message snackbar's View action so that the next list delivery swaps in a fresh
   * adapter instead of updating the current one; onMessagesChanged clears it again.
   */
  private var recreateAdapter = false
  /**
   * Holds the most recent progress dialog so that a later loading=false can dismiss it.
   */
  private var progressDialog: SNProgressDialog? = null

  override fun onSessionReady(component: AppInjector) {
    component.inject(this)
  }

  @SuppressLint("WrongConstant")
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    setContentView(R.layout.main_msgs)
    // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    app.initDynamicLetterWebView()

    // The Single is built once here and subscribed again on every link tap in onMessageClick; its
    // Boolean result is handed to openLinkInBrowser.
    customTabService = loadingFlow()

    //Menu options
    createMenuBuilder().setTitleRes(R.string.notifications).setOptionsListener { showPopupMenu(it) }.bindToolbar()

    if (intent.hasExtra("error_message")) {
      Toast.makeText(this, intent.getStringExtra("error_message"), Toast.LENGTH_SHORT).show()
    }

    findViewById<RecyclerView>(ViewIds.list).visibility = View.VISIBLE
    // The loading observer is attached before refreshAll is called, so the progress dialog can
    // react to that first refresh.
    chatPanel.loading.observe(this) {
      onLoadingChanged(it)
    }
    messageUtils.refreshAll()
    chatPanel.messages.observeMessages()

    val manager = LinearLayoutManager(this)
    manager.setOrientation(LinearLayoutManager.VERTICAL)
    // The scroll observer is registered before the adapter is attached, so the very first insert
    // already scrolls the list.
    messagesAdapter.registerAdapterDataObserver(ScrollToBottomObserver(manager))
    findViewById<RecyclerView>(ViewIds.list).setLayoutManager(manager)
    findViewById<RecyclerView>(ViewIds.list).setAdapter(messagesAdapter)
    LoanDetailLayoutHelper.setup(findViewById(ViewIds.list))
    SwipeRefreshUtils.applyTheme(findViewById(ViewIds.swipe_container))

    findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).setOnRefreshListener { onRefresh() }

    findViewById<LinearLayout>(ViewIds.header_layout).visibility = View.GONE

    addDisposable(profileProvider.getCurrentProfile(false)
      .subscribe({ profile ->
        onProfileLoaded(profile)
      }, { error ->
        reportError(error)
      })
    )
    logUtils.logEvent("push_notification_displayed")
    logUtils.logScreen("MESSAGE_list")

    // Registered here and unregistered in onDestroy, so broadcasts are handled only while this
    // activity exists.
    LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastReceiver, IntentFilter("sn_message"))
  }

  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
  }

  private val localBroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Only broadcasts whose "refresh" extra is true get a snackbar; any other "sn_message"
      // broadcast is ignored.
      val shouldRefresh = intent.getBooleanExtra("refresh", false)
      if (shouldRefresh) {
        // The count grows by one with each broadcast and selects the plural form, so a third
        // broadcast before any refresh shows the text for 3. onViewClicked and onRefresh reset it
        // to 0.
        chatPanel.newMessageCount++
        val message = resources.getQuantityString(R.plurals.af_notification_count, chatPanel.newMessageCount, chatPanel.newMessageCount)
        SnackbarHelper.makeSnackbar(findViewById<SwipeRefreshLayout>(ViewIds.swipe_container),
          message,
          resources.getDrawable(R.drawable.sn_icon_mail, null),
          5000)
          .setAction(getString(R.string.view)) {
            onViewClicked(it)
          }
          .show()
      }
    }

    // Shows the spinner and resets the counter before asking for a full refresh, then flags the
    // adapter for recreation so the incoming list is bound to a new adapter.
    private fun onViewClicked(it: View) {
      startRefreshing()
      chatPanel.newMessageCount = 0
      messageUtils.refreshAll()
      recreateAdapter = true
    }
  }

  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  //Chat Panel
  private val chatPanel by viewModels<ChatPanel>()
  private var messagesAdapter = MessagesAdapter()
  private lateinit var customTabService: Single<Boolean>

  companion object {
    // One shared diff callback serves every MessagesAdapter, including the ones that
    // onMessagesChanged creates.
    private val DIFF_CALLBACK = MessageDiffCallback()
  }

  private class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
      // Two entries count as the same row only when both the server id and the local id match.
      return oldItem.serverMessageId == newItem.serverMessageId &&
        oldItem.messageId == newItem.messageId
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
      // Relies on Message's equals to decide whether an already-shown row must be rebound.
      return oldItem == newItem
    }

  }

  // Scrolls the list to newly inserted messages.
  private class ScrollToBottomObserver(private val layoutManager: LinearLayoutManager) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      // Scrolls to the last inserted row. For example, 3 rows inserted at position 10 scroll the
      // list to position 12.
      layoutManager.scrollToPosition(positionStart + itemCount - 1)
    }
  }

  /**
   * Extension used on the ChatPanel message stream so that every PagedList it emits reaches
   * onMessagesChanged while this activity is active.
   */
  fun LiveData<PagedList<Message>>.observeMessages() {
    observe(this@MessagesActivity) { messages ->
      onMessagesChanged(messages)
    }
  }

  private fun onMessagesChanged(messages: PagedList<Message>) {
    // Any delivered list ends the swipe spinner, even an empty one.
    stopRefreshing()

    if (messages.isEmpty()) {
      findViewById<RecyclerView>(ViewIds.list).visibility = View.GONE
      findViewById<TextView>(ViewIds.empty_text).visibility = View.VISIBLE
    }
    else {
      findViewById<RecyclerView>(ViewIds.list).visibility = View.VISIBLE
      findViewById<TextView>(ViewIds.empty_text).visibility = View.GONE
    }

    if (recreateAdapter) {
      val newAdapter = MessagesAdapter()
      // swapAdapter with true drops the views held by the old adapter, so rows from the previous
      // list are not reused in the new one.
      findViewById<RecyclerView>(ViewIds.list).swapAdapter(newAdapter, true)
      newAdapter.submitList(messages)
      recreateAdapter = false
      // Reassigned so that later deliveries and getItemCount go through the adapter now attached
      // to the list.
      messagesAdapter = newAdapter
      newAdapter.notifyDataSetChanged()
    } else {
      messagesAdapter.submitList(messages)
      messagesAdapter.notifyDataSetChanged()
    }
  }

  private fun stopRefreshing() {
    findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).isRefreshing = false
  }

  private fun startRefreshing() {
    findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).isRefreshing = true
  }

  private inner class MessagesAdapter : PagedListAdapter<Message, MessageViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
      val message = getItem(position)
      // getItem can return null for a position whose page has not loaded yet; such a row is left
      // unbound.
      message?.let {
        // The body is decrypted on every bind, just before the card is filled.
        messageUtils.decryptBody(message)
        holder.bind(it)
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
      return MessageViewHolder(MessageCard(parent.context))
    }

    override fun getItemCount(): Int {
      // Counts the items in the submitted PagedList, or 0 before the first list arrives.
      return currentList?.size ?: 0
    }
  }

  private class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(message: Message) {
      (itemView as? MessageCard)?.apply {
        setData(message)
        itemView.setOnClickListener {
          (itemView as MessageCard).openMessage()
        }
      }
    }
  }

  fun onMessageClick(message: Message) {
    // The message is marked read before its action is handled, including for actions that match no
    // branch below.
    messageUtils.markAsRead(listOf(message))
    when (message.action) {
      "view_url" -> {
        var url = DateParser.cleanUrl(message.detail)
        if (!URLUtil.isValidUrl(url) && !url.startsWith("http") && !url.isBlank()) {
          url = "https://$url"
        }

        //Check the url, and see if we should open it using the dynamic letters
        val path = try {
          // java.net.URL throws on malformed input; in that case the user sees a toast and nothing
          // is opened.
          URL(url).path
        } catch (e: Exception) {
          logUtils.reportError(e)
          Toast.makeText(this, "Error opening link", Toast.LENGTH_SHORT).show()
          return
        }
        // Links whose path begins with "/letters/" open in the in-app letter viewer instead of the
        // browser.
        if (path.startsWith("/letters/")) {
          val DynamicLetterWebViewActivityIntent = Intent(this, DynamicLetterWebViewActivity::class.java)
          DynamicLetterWebViewActivityIntent.putExtra("route", url)
          startActivity(DynamicLetterWebViewActivityIntent)
          return
        }

        try {
          val uri = Uri.parse(url)

          var headers: Bundle? = null
          if (sessionStorage.hasToken()) {
            // The authentication header is added only for the host named here or one of its
            // subdomains, compared without regard to case. A URI with no host never gets the
            // header.
            val shouldAddToken = uri.host?.let {
              it.equals("lendingportal.example", true) || it.endsWith(".lendingportal.example", true)
            } ?: false

            if (shouldAddToken) {
              headers = Bundle().apply {
                putString("Authentication", "Token token=${sessionStorage.getString("token")}")
              }
            }
          }


          // Each tap subscribes anew, and the browser opens only once the Single succeeds. A
          // failure is printed and nothing is opened.
          customTabService
            .subscribe({
              openLinkInBrowser(url, headers, it)
            }, {
              it.printStackTrace()
            })
        } catch (e: Exception) {
          url.setCustomKey("MESSAGE_DETAIL")
          logUtils.reportError(e)
          Toast.makeText(this, "Error opening link", Toast.LENGTH_SHORT).show()
        }

      }
      "view_du_findings" -> {
        val intent = Intent(application, AUSActivity::class.java)
        intent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
        intent.putExtra("LOAN_GUID", message.detail)
        intent.putExtra("CAN_REQUEST_DU", true)
        startActivity(intent)
      }
      "view_documents",
      "view_loan_app",
      "view_milestones" -> if (userPermissions.isAppUser()) {
        launchWithContext(Intent(this, myLoanActivityResolver.activityClass()), message.loanGuid, message.loanAppGuid)
      }
      "view_disclosure_package" -> {
        val intent: Intent
        var detail = DateParser.cleanUrl(message.detail)
        if (!URLUtil.isValidUrl(detail) && !detail.startsWith("http") && !detail.isBlank()) {
          detail = "https://$detail"
        }
        // Stays false for app_user accounts, so their dashboard launch is not given
        // FLAG_ACTIVITY_NO_HISTORY in onContextLoaded.
        var forCurrentUser = false

        //Depending on account type, they can view disclosure or docs page
        if (sessionStorage.getString("account_type") == "app_user") {
          // The assignment guid is read from the raw detail, not from the normalized value.
          val disclosureAssignmentGuid: String? = Uri.parse(message.detail).getQueryParameter("disclosure_assignment_guid")
          intent = Intent(this, myLoanActivityResolver.activityClass()).apply {
            putExtra("force_loan_reload", true)
            putExtra("open_disclosure", disclosureAssignmentGuid)
          }

        } else {
          val detailUri = DateParser.parseUri(detail)
          val loanType = detailUri.getQueryParameter("loan_type")
          // Any loan_type other than "remote_loan", including a missing one, is treated as a
          // regular loan. A missing loan_guid gives an empty id.
          val loanEntityType = if (loanType == "remote_loan") LoanEntityType.REMOTE_LOAN else LoanEntityType.LOAN
          intent = Intent(this, RequestedDocsActivity::class.java).apply {
            val loanReference = LoanReference(loanEntityType, detailUri.getQueryParameter("loan_guid") ?: "")
            putExtra("abstract_loan_id", loanReference)
            putExtra("force_loan_reload", true)
            putExtra("FOR_CURRENT_USER_PARAM", true)
          }

          forCurrentUser = true
        }

        //Either pass in the loan_guid from the app, or parse it out of the url
        val loanGuid: String = message.loanGuid ?: DateParser.parseUri(detail).getQueryParameter("loan_guid").toString()

        launchWithContext(intent, loanGuid, message.loanAppGuid, forCurrentUser)
      }
      "view_pdf" -> {
        var pdfUrl = DateParser.cleanUrl(message.detail)
        if (!URLUtil.isValidUrl(pdfUrl) && !pdfUrl.startsWith("http")) {
          pdfUrl = "https://$pdfUrl"
        }
        val intent = Intent(this, PdfViewerActivity::class.java)
        intent.putExtra("URL_EXTRA", pdfUrl)
        // PDFs open with the loan context of the message, so app users with loan_context
        // permission first wait for that context to be validated.
        launchWithContext(intent, message.loanGuid, message.loanAppGuid)
      }
      "view_custom_form" -> {
        val intent = Intent(this, CustomFormRequestActivity::class.java)
        intent.putExtra("REQUEST_GUID", message.detail)
        launchWithContext(intent, message.loanGuid, message.loanAppGuid)
      }
      "view_dynamic_letter" -> {
        val intent = Intent(this, DynamicLetterWebViewActivity::class.java)
        intent.putExtra("route", message.detail)
        startActivity(intent)
      }
    }
  }

  /**
   * For app users with the loan_context permission, the launch waits until ChatPanel reports a
   * borrower context. Everyone else gets the screen at once.
   */
  private fun launchWithContext(newIntent: Intent, loanGuid: String? = null, loanApplicationGuid: String? = null, forCurrentUser: Boolean = true) {
    if (userPermissions.isAppUser() && userPermissions.hasPermission("loan_context")) {
      chatPanel.validateContext(loanGuid, loanApplicationGuid)
      // Earlier observers are removed first, so several taps do not each start a screen when the
      // context arrives.
      chatPanel.pagingState.removeObservers(this)
      chatPanel.pagingState.observe(this) { borrowerContext ->
        onContextLoaded(newIntent, forCurrentUser, borrowerContext)
      }
    } else {
      startActivity(newIntent)
    }
  }

  private fun onContextLoaded(newIntent: Intent, forCurrentUser: Boolean, borrowerContext: BorrowerContext?) {
    // Loading is set to false in every case, which dismisses the progress dialog through
    // onLoadingChanged.
    LiveDataUtils.update(chatPanel.loading, false)
    if (borrowerContext != null) {
      // The "show_context_changed" banner text is attached only when ChatPanel reports a switched
      // context, and only for LOAN or LOAN_APP contexts.
      if (chatPanel.contextChanged) {
        when (borrowerContext.contextType) {
          BorrowerContext.ContextType.LOAN -> newIntent.putExtra("show_context_changed", "Viewing loan for ${borrowerContext.title}")
          BorrowerContext.ContextType.LOAN_APP -> newIntent.putExtra("show_context_changed", "Viewing ${borrowerContext.title}")
          else -> {}
        }
      }
      if (forCurrentUser) {
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
      }
      newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
      startActivity(newIntent)
    } else {
      SnackbarHelper.makeSnackbar(findViewById<SwipeRefreshLayout>(ViewIds.swipe_container),
        getString(R.string.borrower_context_invalid_snackbar)
      )
        .setDuration(5000)
        .show()
    }
    // Runs after every delivery, whether the context was valid or null.
    chatPanel.resetPagingState()
  }

  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  //Message List Actions
  private fun onRefresh() {
    chatPanel.newMessageCount = 0
    messageUtils.refreshAll()
    // Fallback that, after 5 seconds, stops the spinner if it is still turning and the current
    // message list is empty. If no list has been delivered yet, the spinner keeps going.
    lifecycleScope.launch {
      delay(5000L)
      findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).let {
        if (it.isRefreshing && chatPanel.messages.value?.isEmpty() == true) {
          it.isRefreshing = false
        }
      }
    }
  }

  override fun onBackPressed() {
    try {
      // Opened from a push notification, Back goes to HomeActivity instead of closing. Any
      // exception falls back to the default Back handling.
      if (intent.getBooleanExtra("FROM_PUSH", false)) {
        startActivity(Intent(this@MessagesActivity, HomeActivity::class.java))
      } else {
        super.onBackPressed()
      }
    } catch (e: Exception) {
      super.onBackPressed()
    }

  }

  /**
   * Shows the popup menu.
   */
  private fun showPopupMenu(view: View) {
    val popup = PopupMenu(this, view)

    popup.menu.add(Menu.NONE, CLEAR_ALL_ITEM, Menu.NONE, resources.getString(R.string.messages_mark_all_read))

    // The notification settings entry appears only for partners who also hold the
    // "notification_control_enabled" permission.
    if (permissions.hasPermission("notification_control_enabled") && permissions.isPartner()) {
      popup.menu.add(Menu.NONE, NOTIFICATION_SETTINGS, Menu.NONE, resources.getString(R.string.messages_notification_settings))
    }

    popup.setOnMenuItemClickListener {
      onMenuItemClick(it)
    }

    popup.show()
  }

  /**
   * Menu item ids that onMenuItemClick matches against the ids added in showPopupMenu.
   */
  private val CLEAR_ALL_ITEM = 1
  private val NOTIFICATION_SETTINGS = 2

  private fun onMenuItemClick(item: MenuItem): Boolean {
    when (item.itemId) {
      CLEAR_ALL_ITEM -> { //Show Undo
        // Nothing happens when the unread count is null or 0. A positive count such as 4 picks the
        // matching plural text for the snackbar.
        val unreadMessageCount = messageUtils.liveMessages.value?.unreadCount
        unreadMessageCount?.let {
          if (it > 0) {
            startRefreshing()
            messageUtils.loadIds()
            SnackbarHelper.makeSnackbar(findViewById<SwipeRefreshLayout>(ViewIds.swipe_container),
              resources.getQuantityString(R.plurals.notifications_mark_all_read, it, it),
              resources.getDrawable(R.drawable.sn_icon_text, null),
              5000
            )
              .setAction(getString(R.string.undo)) {
                // The snackbar action shows the spinner again and asks the view model for its next
                // page.
                startRefreshing()
                messageUtils.loadNextPage()
              }
              .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                  super.onDismissed(transientBottomBar, event)
                  // Runs on every dismissal, including after the action is tapped or the 5-second
                  // timeout ends.
                  messageUtils.clearIds()
                }
              })
              .show()
          }
        }
        return true
      }
      NOTIFICATION_SETTINGS -> {
        val settingsIntent = Intent(this@MessagesActivity, NotificationControlActivity::class.java)
        startActivity(settingsIntent)
        return true
      }
    }
    // Every click, known or unknown, is reported as handled.
    return true
  }

  private fun onProfileLoaded(loProfile: LoProfile) {
    initSideNav(loProfile)
  }

  private fun onLoadingChanged(loading: Boolean) {
    if (loading) {
      // Each time loading turns true, a new dialog is created and replaces the reference to the
      // previous one, so only the latest dialog is dismissed later.
      progressDialog = SNProgressDialog.newInstance()
      progressDialog?.show(supportFragmentManager, "SNPROGRESS")
    } else {
      progressDialog?.dismiss()
    }
  }
}

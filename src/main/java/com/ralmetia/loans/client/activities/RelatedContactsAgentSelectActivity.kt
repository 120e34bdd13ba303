/*
 * Lets the user pick a partner contact as the agent for a loan, either from a searchable paged
 * list or from a share flow it can launch. onCreate reads the loan and selection type from the
 * intent and wires the list, search box, pull-to-refresh and flag-gated share buttons. The
 * LiveData of partner contacts then drives showContacts, which switches between empty state, plain
 * list and search results. Both a tapped contact and a guid returned from the share flow go
 * through updatePartner, whose trailing lambda sets result 1221 and finishes. searchQuery is
 * shared state: onSearchTextChanged writes it and showContacts reads it.
 */
package com.ralmetia.loans.client.activities

import app.adapters.ContactHeaderCallbacks
import app.adapters.ContactsAdapter
import app.adapters.StickyHeaderDecoration
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.res.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.snui.widget.SNUIIconButton
import contacts2.ContactsViewModel
import app.di.AppInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.paging.PagedList as ContactList
import app.contacts3.Contact
import app.prefs.Preferences
import app.loans3.RelatedContactsViewModel
import share.ContactGroup
import app.json2.SwipeRefreshUtils
import util.getDefaultErrorMessage
import app.json2.hide
import app.json2.isConnected
import app.json2.show
import app.json2.showShortToast
import app.api2.ViewIds

class RelatedContactsAgentSelectActivity : SNAppCompatActivity() {

  private lateinit var adapter: ContactsAdapter
  private var loanGuid: String? = null
  /**
   * Null until onCreate sets it; both readers treat null as false.
   */
  private var partnerOnly: Boolean? = null
  private val shareFlowViewModel: RelatedContactsViewModel by viewModels()
  private val agentSearchViewModel: ContactsViewModel by viewModels()
  private val contactGroup = ContactGroup.PARTNERS
  private var searchQuery = ""
  @Inject
  lateinit var preferences: Preferences

  /**
   * Keeps only the latest query and replays it to any later subscriber; onSearchTextChanged pushes
   * every debounced query into it.
   */
  private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)
    /**
     * Only request code 775, the code openShareFlow starts with, is handled. If data is null, the
     * agent guid is null and is still passed to updatePartner.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            775 -> {
                val extras = data?.extras
                val agentGuid = extras?.getString("AGENT_GUID")
                shareFlowViewModel.updatePartner(loanGuid, agentGuid, partnerOnly == true) {
                    setResult(1221)
                    finish()
                }
            }
        }
    }
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.related_contacts_agent_select_activity)

        val extras = intent.extras
        val title = extras?.getString("AGENT_SELECT_TITLE")
        loanGuid = extras?.getString("LOAN_GUID")
        // A Bundle returns 0 for a missing int key, so an absent AGENT_SELECT_TYPE yields true.
        // Only with no extras at all is the comparison null == 0, which gives false.
        partnerOnly = extras?.getInt("AGENT_SELECT_TYPE") == 0
        val screenTitle = getString(R.string.related_contacts_agent_select_page_title, title)
        createMenuBuilder()
            .setTitle(screenTitle)
            .setGoBackListener { onBackPressed() }
            .bindToolbar()

        adapter = ContactsAdapter(applicationContext)
        contactsRecycler().adapter = adapter
        // Each click event from the adapter goes straight to onAgentSelected, and the subscription
        // is tied to the activity through addDisposable.
        addDisposable(adapter.getClickEvents().subscribe { contact -> onAgentSelected(contact) })

        // Uses the nested manager below so that an IndexOutOfBoundsException during layout is
        // caught instead of crashing.
        val layoutManager = WrapContentLinearLayoutManager(applicationContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        contactsRecycler().layoutManager = layoutManager

        // Must run after the adapter is assigned, because the header callbacks are built from it.
        addDividerDecoration()

        val swipeLayout = swipeRefreshLayout()
        SwipeRefreshUtils.configure(swipeLayout)
        // Every paged list delivered here, whether from the first load, a search or a refresh, is
        // rendered by showContacts.
        agentSearchViewModel.getContacts(ContactGroup.PARTNERS).observe(this, Observer { contacts -> showContacts(contacts) })
        findViewById<View>(ViewIds.searchView).findViewById<ImageButton>(ViewIds.clearIcon).setOnClickListener { v ->
            clearSearchText(v)
        }
        val searchView = findViewById<View>(ViewIds.searchView).findViewById<EditText>(ViewIds.searchTextView)
        // debounce emits on a background scheduler, so observeOn moves results to the main thread
        // before views are touched. Typing "ab" quickly gives one search for "ab" instead of one
        // for "a" and one for "ab".
        addDisposable(
            searchView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ text -> onSearchTextChanged(text) }, { e -> onSearchError(e) })
        )
        // A second stream reduces the text to blank or not blank. Because of distinctUntilChanged,
        // typing "a" and then "ab" changes the clear icon once, not twice.
        addDisposable(
            searchView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { text -> isBlankQuery(text) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isBlank -> updateClearIconVisibility(isBlank) }
        )
        // Pull-to-refresh reloads the partner group through loadContacts.
        swipeLayout.setOnRefreshListener { onRefreshRequested() }

        // With the flag on, all three share buttons get the same listener, text and icon. With it
        // off, they and the full-list container are hidden, and updateFullListButton returns
        // early, so they stay hidden.
        if (userPermissions.isEnabled("unified_share_flow_enabled")) {
            val shareClickListener = View.OnClickListener {
                openShareFlow(it)
            }
            snIconBtn(ViewIds.headerShareButton).apply {
                setOnClickListener(shareClickListener)
            }
            snIconBtn(ViewIds.fullListShareButton).apply {
                setOnClickListener(shareClickListener)
            }
            snIconBtn(ViewIds.footerShareButton).apply {
                setOnClickListener(shareClickListener)
            }
            val shareText = getString(R.string.related_contacts_share_button_text)
            snIconBtn(ViewIds.headerShareButton).innerText = shareText
            snIconBtn(ViewIds.fullListShareButton).innerText = shareText
            snIconBtn(ViewIds.footerShareButton).innerText = shareText
            snIconBtn(ViewIds.headerShareButton)
                .setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sn_icon_person_add))
            snIconBtn(ViewIds.fullListShareButton)
                .setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sn_icon_person_add))
            snIconBtn(ViewIds.footerShareButton)
                .setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sn_icon_person_add))
        } else {
            fullListButtonContainer().hide()
            fullListShareButton().hide()
            snIconBtn(ViewIds.footerShareButton).hide()
            snIconBtn(ViewIds.headerShareButton).hide()
        }
    }

    private fun isBlankQuery(query: CharSequence): Boolean {
        return query.isBlank()
    }

    /**
     * Clearing the field emits a new text change, so the search, the stored query and the clear
     * icon all update through the streams above.
     */
    private fun clearSearchText(view: View) {
        findViewById<View>(ViewIds.searchView).findViewById<EditText>(ViewIds.searchTextView).setText("")
    }

    /**
     * The view model search runs before searchQuery is updated; showContacts reads searchQuery to
     * choose headers and empty-state text.
     */
    private fun onSearchTextChanged(text: CharSequence) {
        agentSearchViewModel.search(text.toString())
        searchSubject.onNext(text.toString())
        searchQuery = text.toString()
    }

    private fun onSearchError(throwable: Throwable) {
        reportError(throwable)
    }

    /**
     * GONE rather than INVISIBLE, so a blank field also frees the icon's space.
     */
    private fun updateClearIconVisibility(isBlank: Boolean) {
        val clearIcon = findViewById<View>(ViewIds.searchView).findViewById<ImageButton>(ViewIds.clearIcon)
        clearIcon.visibility = if (isBlank) View.GONE else View.VISIBLE
    }

    private fun onRefreshRequested() {
        loadContacts()
    }

    /**
     * The forced partner-only flag and code 775 pair with onActivityResult, which reads AGENT_GUID
     * from the returned data.
     */
    private fun openShareFlow(view: View) {
        val intent = Intent(this, UnifiedShareFlowActivity::class.java)
        intent.putExtra("FORCE_PARTNER_ONLY_SHARE", true)
        startActivityForResult(intent, 775)
    }

    class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        /**
         * If super throws IndexOutOfBoundsException, the trace is printed and the layout pass ends
         * there instead of crashing the activity.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When offline, refresh is skipped, so the spinner is stopped here and a short toast shows the
     * default error text. When online, showContacts ends the spinner once the next list arrives.
     */
    private fun loadContacts() {
        applicationContext?.let { context ->
            if (context.isConnected) {
                agentSearchViewModel.refresh(contactGroup)
            } else {
                showLoading(false)
                context.showShortToast(context.getDefaultErrorMessage())
            }
        }
    }

    /**
     * Always removes index 0, because each removal shifts the rest down. This clears every
     * decoration, not only the sticky header.
     */
    private fun removeDividerDecorations() {
        while (contactsRecycler().itemDecorationCount > 0) {
            contactsRecycler().removeItemDecorationAt(0)
        }
    }

    /**
     * The guard adds a header decoration only when the list has none, so repeated calls from
     * showContacts do not stack them.
     */
    private fun addDividerDecoration() {
        val recyclerView = contactsRecycler()
        if (recyclerView.itemDecorationCount == 0) {
            val headerCallback = ContactHeaderCallbacks(adapter)
            val decoration = StickyHeaderDecoration(applicationContext, headerCallback, R.color.white)
            recyclerView.addItemDecoration(decoration)
        }
    }

    /**
     * The spinner stays on until finish. The guid comes from the tapped contact's id, and a null
     * partnerOnly counts as false.
     */
    private fun onAgentSelected(contact: Contact) {
        showLoading(true)
        val agentId = contact.contactId.guid
        shareFlowViewModel.updatePartner(loanGuid, agentId, partnerOnly ?: false) {
            setResult(1221)
            finish()
        }
    }

    /**
     * Null and empty lists are treated alike. The choice uses isEmpty, not isBlank, so a query of
     * only spaces counts as a search: sticky headers are removed and the top-matches header is
     * shown.
     */
    private fun showContacts(contacts: ContactList<Contact>?) {
        if (contacts == null || contacts.isEmpty()) {
            contactsRecycler().hide()
            resultsHeaderText().show()
            // With searchQuery "smith", the empty-search message is formatted with "smith". Before
            // any search text arrives, the query is empty and the no-contacts message shows.
            emptyStateText().text = if (searchQuery.isEmpty()) {
                getString(R.string.related_contacts_agent_select_empty_contacts)
            } else {
                getString(R.string.related_contacts_agent_select_empty_search, searchQuery)
            }
            resultsHeaderText().text = getString(R.string.related_contacts_agent_select_no_results_found)
            emptyStateContainer().show()
            fullListButtonContainer().hide()
        } else {
            contactsRecycler().show()
            if (searchQuery.isEmpty()) {
                addDividerDecoration()
                resultsHeaderText().hide()
            } else {
                removeDividerDecorations()
                resultsHeaderText().text = getString(R.string.related_contacts_agent_select_top_matches)
                resultsHeaderText().show()
            }
            emptyStateContainer().hide()
            // as? means an adapter of another type simply skips submitList.
            val adapter = contactsRecycler().adapter
            (adapter as? ContactsAdapter)?.submitList(contacts)
        }
        // Runs in both branches, so every delivered list ends the spinner before the share button
        // layout is updated for the new content.
        showLoading(false)
        updateFullListButton(contacts)
    }

    private fun updateFullListButton(contacts: ContactList<Contact>?) {
        if (!userPermissions.isEnabled("unified_share_flow_enabled")) {
            return
        }
        val hasMoreResults = hasMoreItemsBelow()
        val hasContacts = contacts != null && !contacts.isEmpty()
        when {
            // The list overflows the visible area, so its bottom is pinned to the top of the
            // button container. Height 0 lets the constraints size the list, keeping the container
            // visible below it.
            hasMoreResults && hasContacts -> {
                fullListButtonContainer().show()
                fullListShareButton().hide()
                val constraintSet = ConstraintSet()
                val constraintLayout = constraintLayout()
                constraintSet.clone(constraintLayout)
                constraintSet.connect(
                    R.id.related_contact_list,
                    ConstraintSet.BOTTOM,
                    R.id.related_contacts_full_list_button_container,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.applyTo(constraintLayout)
                val recycler = contactsRecycler()
                val params = recycler.layoutParams
                params.height = 0
                recycler.layoutParams = params
            }
            // All items fit, so the bottom constraint is dropped and the list wraps its content.
            // The inline share button is shown instead of the container.
            hasContacts -> {
                fullListButtonContainer().hide()
                fullListShareButton().show()
                val constraintSet = ConstraintSet()
                val constraintLayout = constraintLayout()
                constraintSet.clone(constraintLayout)
                constraintSet.clear(R.id.related_contact_list, ConstraintSet.BOTTOM)
                constraintSet.applyTo(constraintLayout)
                val recycler = contactsRecycler()
                val params = recycler.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                recycler.layoutParams = params
            }
            else -> {
                // No contacts: both buttons are hidden and the constraints are left as they were.
                fullListButtonContainer().hide()
                fullListShareButton().hide()
            }
        }
    }

    /**
     * With 10 items and last visible position 6, 6 < 9 gives true; at position 9 it gives false.
     * With no laid-out children the position is -1, so any non-empty adapter counts as having
     * more. The cast throws if the layout manager is not a LinearLayoutManager.
     */
    private fun hasMoreItemsBelow(): Boolean {
        val recyclerView = contactsRecycler()
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter ?: return false

        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val itemCount = adapter.itemCount
        return lastVisible < itemCount - 1
    }

    private fun showLoading(isRefreshing: Boolean) {
        swipeRefreshLayout().isRefreshing = isRefreshing
    }

    /**
     * A null throwable only stops the spinner. Otherwise the throwable is printed and passed to
     * logUtils first.
     */
    override fun reportError(throwable: Throwable?) {
        throwable?.apply {
            printStackTrace()
            logUtils.reportError(this)
        }
        showLoading(false)
    }

    // Lookups of the views in related_contacts_agent_select_activity
    private fun contactsRecycler(): RecyclerView = findViewById(ViewIds.contactsRecycler)

    private fun swipeRefreshLayout(): SwipeRefreshLayout = findViewById(ViewIds.contactSwipeLayout)

    private fun constraintLayout(): ConstraintLayout = findViewById(ViewIds.contactListLayout)

    private fun resultsHeaderText(): TextView = findViewById(ViewIds.resultsHeaderText)

    private fun emptyStateText(): TextView = findViewById(ViewIds.emptyStateText)

    private fun emptyStateContainer(): LinearLayout = findViewById(ViewIds.emptyStateContainer)

    private fun fullListButtonContainer(): LinearLayout = findViewById(ViewIds.fullListButtonContainer)

    private fun fullListShareButton(): SNUIIconButton = findViewById(ViewIds.fullListShareButton)

    /**
     * Looks up any SNUIIconButton by id; it is used for the three share buttons.
     */
    private fun snIconBtn(id: Int): SNUIIconButton = findViewById(id)

    companion object
}

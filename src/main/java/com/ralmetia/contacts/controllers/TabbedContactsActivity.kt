/*
 * Runs a contacts screen that picks contact-group tabs from the user's permissions and CRM sync
 * status, shows them in a pager with a tab strip, and feeds a debounced search field into the
 * shared ContactsViewModel. onCreate builds the toolbar, either at once or after the current
 * profile loads, then inflates the layout and hosts a CrmSyncFragment. Tabs and search are built
 * only when that fragment reports a sync status to initUi. Tab styling and per-tab count titles
 * are changed later through two public methods.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.api.ServiceManager
import app.contacts3.LoProfile
import app.contacts3.ProviderType
import app.contacts3.SyncStatus
import app.contacts4.ProfileProvider
import app.di.AppInjector
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.json2.hide
import app.json2.initSideNav
import app.json2.makeInvisible
import app.json2.setBottomNavState
import app.json2.setupTouchToHideKeyboard
import app.json2.show
import app.ui.binding2.TabbedContactsBinding
import app.ui2.SnackbarHelper
import com.google.android.material.tabs.TabLayout
import com.ralmetia.contacts.views.CrmSyncFragment
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.loans.client.resources.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts2.ContactsViewModel
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import share.ContactGroup

class TabbedContactsActivity : AbstractContactActivity() {
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * The same broadcast is sent whether or not the refresh came from search.
     */
    override fun onRefreshRequested(isSearch: Boolean) {
        sendLocalBroadcast("REFRESH_CONTACTS_FRAGMENT")
    }

    companion object {
        const val MAX_TABS = 8
    }

    /**
     * Assigned in onCreate, and every later method reads views through it.
     */
    private lateinit var binding: TabbedContactsBinding
    private lateinit var crmSyncController: CrmSyncFragment

    @Inject
    lateinit var profileProvider: ProfileProvider

    @Inject
    lateinit var analyticsTracker: ServiceManager
    /**
     * True while the search field holds non-blank text, as set by the debounced subscriber in
     * setupSearch.
     */
    private var searchHasText = false
    val contactsViewModel: ContactsViewModel by viewModels()

    /**
     * Empty until initUi runs; the list order gives the pager positions that
     * updateTabTitleWithCount maps groups to.
     */
    private var tabs: List<ContactGroup> = emptyList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 matches the request code that the unified-share add-contact listener in onCreate
        // starts its activity with. The snackbar may be null, in which case the safe-call chain
        // skips the rest.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            val snackbar = SnackbarHelper.makeSnackbar(
                binding.pageLayout,
                getString(R.string.email_share_snackbar_text)
            )
            snackbar?.setAction(getString(R.string.snackbar_hide)) { snackbar.dismiss() }
                ?.setDuration(5000)
                ?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared when binding is deferred to the profile callback, so the toolbar is bound once
        // on either path.
        var shouldBindToolbar = true
        super.onCreate(savedInstanceState)

        // Lets the subscribe lambda store the listener it builds; it is read back at once and
        // handed to the builder.
        val addContactListener = Ref.ObjectRef<View.OnClickListener>()
        val builder = createMenuBuilder()
            .setGoBackToFinish()
            .setTitleRes(R.string.contacts)
        // For partners with the unified share flow, the toolbar waits for the profile so the
        // add-contact listener can carry the partner extra; if the profile call fails, the toolbar
        // is bound without that listener.
        if (userPermissions.isEnabled("unified_share_flow_enabled") && userPermissions.isPartner()) {
            // The toolbar is bound once the profile has loaded
            shouldBindToolbar = false
            addDisposable(
                profileProvider.getCurrentProfile(false)
                    .subscribe({ profile: LoProfile ->
                        addContactListener.element = View.OnClickListener {
                            logUtils.logEvent("SHARE_flow_start")
                            val intent =
                                Intent(this@TabbedContactsActivity, UnifiedShareFlowActivity::class.java)
                            // A partner user gets the extra even when profile.partner is null, so
                            // the extra's value can be null.
                            if (userPermissions.isPartner() || profile.partner != null) {
                                intent.putExtra("partner", profile.partner)
                            }
                            startActivityForResult(intent, 123)
                        }
                        // On success, the toolbar is bound here with the share-flow listener
                        // rather than at the end of onCreate.
                        builder.setAddContactListener(addContactListener.element).bindToolbar()
                    }, { throwable: Throwable ->
                        reportError(
                            throwable
                        )
                        // On failure, the toolbar is still bound, just without an add-contact
                        // listener.
                        builder.bindToolbar()
                    })
            )
        }
        // Select-contact mode is read again in onResume and initUi to change the nav state and the
        // tab set.
        val isSelectContact = intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)
        binding = TabbedContactsBinding.inflate(android.view.LayoutInflater.from(this))
        if (isSelectContact) {
            // In select mode the bottom nav is hidden, and no add-contact listener or list-view
            // event is set up.
            setContentFromView(binding.root, true)
            binding.bottomBar.bottomNav.setVisibility(View.GONE)
        } else {
            setContentView(binding.root)
            if (userPermissions.isEnabled("user_has_cobrand") &&
                userPermissions.isEnabled("allowCreatePartner")
            ) {
                builder.setAddContactListener(this::onAddContactClicked)
            }
            if (userPermissions.isPartner()) {
                // Partners highlight the second contacts button and text ids; everyone else uses
                // the primary ones.
                setBottomNavState(
                    this,
                    R.id.contactsBtnSecond,
                    R.id.contactsTxtSecond
                )
            } else {
                setBottomNavState(this, R.id.contactsBtn, R.id.contactsTxt)
            }
            logUtils.logEvent("CONTACT_list_view")
        }
        if (shouldBindToolbar) {
            builder.bindToolbar()
        }

        // The fragment's status callback is what runs initUi, so the pager and search stay unset
        // until it fires.
        crmSyncController = CrmSyncFragment.create { status: SyncStatus ->

            initUi(status)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.crm_sync_container, crmSyncController)
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // Outside select mode the nav state is reset on every resume, and the side nav is rebuilt
        // from a fresh profile fetch.
        if (!intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
            setBottomNavState(this, R.id.contactsBtn, R.id.contactsTxt)
        }

        addDisposable(
            profileProvider.getCurrentProfile(false)
                .subscribe({ loProfile -> initSideNav(this, loProfile) },
                { throwable -> reportError(throwable) }
        ))
    }

    private fun setupTabs() {
        // Selecting or unselecting a tab restyles every tab; reselecting does nothing.
        binding.resultsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p: TabLayout.Tab?) {
                updateTabStyles()
            }

            override fun onTabUnselected(p: TabLayout.Tab?) {
                updateTabStyles()
            }

            override fun onTabReselected(p: TabLayout.Tab?) {
            }
        })
        // Gives each tab the adapter's custom view, marked selected for the current position. The
        // cast requires initUi to have set a ContactsPagerAdapter first.
        for (i in 0..tabs.size) {
            val isSelected = binding.resultsTab.selectedTabPosition == i
            binding.resultsTab.getTabAt(i)?.let { tab ->
                tab.setCustomView((binding.resultsPager.adapter as ContactsPagerAdapter).createTabView(i, isSelected))
            }
        }
    }

    private fun setupSearch() {
        // Show the cursor only while the search field is focused
        binding.snSearchView.searchText.setOnFocusChangeListener { view, hasFocus ->
            (view as EditText).setCursorVisible(hasFocus)
        }
        // Emptying the text flows through both streams below, so the clear icon hides and an empty
        // query is sent.
        binding.snSearchView.clearIcon.setOnClickListener {
            binding.snSearchView.searchText.setText("")
        }
        // Waits 100 ms of quiet, then reduces the text to blank-or-not. distinctUntilChanged makes
        // the icon update only on a switch, so typing "a" then "ab" emits false once. observeOn is
        // needed because debounce delivers on another scheduler.
        addDisposable(
            binding.snSearchView.searchText
                .textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { cs: CharSequence ->
                    cs.isBlank()
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hide: Boolean ->
                    binding.snSearchView.clearIcon.setVisibility(if (hide) View.GONE else View.VISIBLE)
                    searchHasText = !hide
                }
        )
        // After 250 ms of quiet, the full text is sent to the view model's search, blank strings
        // included.
        addDisposable(
            binding.snSearchView.searchText
                .textChanges()
                .debounce(
                    250,
                    TimeUnit.MILLISECONDS
                )
                .map { obj: CharSequence -> obj.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { value: String -> contactsViewModel.search(value) }
        )
    }

    private fun initUi(status: SyncStatus) {
        // The progress view is made invisible once the first sync status arrives.
        makeInvisible(binding.progress)
        setupSearch()
        // For example, a partner outside select mode gets Prospects, Clients and Servicers, while
        // a loan officer whose CRM is SUREFIRE_REST gets Partners, App users and External.
        tabs =
            if (userPermissions.isPartner()) {
                if (intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
                    listOf(ContactGroup.CLIENTS, ContactGroup.SERVICERS)
                } else {
                    listOf(ContactGroup.PROSPECTS, ContactGroup.CLIENTS, ContactGroup.SERVICERS)
                }
            } else if (userPermissions.isLoanOfficer()) {
                when (status.crmType) {
                    ProviderType.SUREFIRE_REST -> listOf(
                    ContactGroup.PARTNERS,
                    ContactGroup.APP_USERS,
                    ContactGroup.EXTERNAL
                )
                    ProviderType.TOTAL_EXPERT,
                    ProviderType.SUREFIRE -> listOf(
                    ContactGroup.PARTNERS,
                    ContactGroup.APP_USERS,
                    ContactGroup.HERMES
                )
                    else -> listOf(ContactGroup.PARTNERS, ContactGroup.APP_USERS)
                }
            } else {
                listOf(ContactGroup.PARTNERS, ContactGroup.SERVICERS)
            }
        // A limit of 10 is above every tab list here, which has at most three entries, so all
        // pages stay alive.
        binding.resultsPager.setOffscreenPageLimit(10)
        binding.resultsPager.setAdapter(ContactsPagerAdapter(this, tabs))
        // Creates tabs from the adapter's page titles; setupTabs then swaps in custom views.
        binding.resultsTab.setupWithViewPager(binding.resultsPager)
        // With one tab the strip is hidden and setupTabs is skipped.
        if (tabs.size == 1) {
            hide(binding.resultsTab)
        } else {
            show(binding.resultsTab)
            setupTabs()
        }
        if (userPermissions.isPartner()) {
            binding.bottomBar.bottomNav.refreshTabs(
                R.id.contactsBtnSecond,
                R.id.contactsTxtSecond
            )
        } else {
            binding.bottomBar.bottomNav.refreshTabs(
                R.id.contactsBtn,
                R.id.contactsTxt
            )
        }

        setupTouchToHideKeyboard(binding.pageLayout)
        // The sync container shows only for non-partners whose CRM is configured and whose sync is
        // not disabled.
        if ((status.crmType == ProviderType.NOT_CONFIGURED) || userPermissions.isPartner() ||
            userPermissions.isCrmSyncDisabled()
        ) {
            hide(binding.crmSyncContainer)
        } else {
            show(binding.crmSyncContainer)
        }
    }

    fun updateTabStyles() {
        // The selected tab gets the selected drawable and the theme color. The others get the pill
        // drawable and the primary color. Tabs without a custom view or container are skipped
        // through the null-safe calls.
        val currentPosition = binding.resultsTab.selectedTabPosition
        for (i in 0..binding.resultsTab.tabCount) {
            val tab = binding.resultsTab.getTabAt(i)
            val tabCard = tab?.customView?.findViewById<View>(R.id.tabContainer)
            val backgroundDrawable =
                ContextCompat.getDrawable(
                    applicationContext,
                    if (i == currentPosition) R.drawable.sn_people_tab_selected else R.drawable.sn_people_tab_pill
                )
            tabCard?.background = backgroundDrawable
            val textView = tabCard?.findViewById<TextView>(R.id.tabTitle)
            val textColor =
                if (i == currentPosition) LoanListViewPagerAdapter.resolveColor(
                    resources,
                    R.color.theme_color
                ) else ResourcesCompat.getColor(
                    resources,
                    R.color.sn_color_primary,
                    null
                )
            textView?.setTextColor(textColor)
        }
    }

    fun updateTabTitleWithCount(source: ContactGroup, count: Int) {
        // Ends at the last index whose group equals source. It stays 0 when source is not in tabs.
        var tabIndex = 0
        tabs.forEachIndexed { index, group ->
            if (group == source) tabIndex = index
        }
        // Returns without change if the pager has no ContactsPagerAdapter yet, for example before
        // initUi runs.
        val adapter = binding.resultsPager.adapter as? ContactsPagerAdapter ?: return
        val title =
            adapter.getPageTitle(tabIndex)?.let {
                // A case-insensitive trailing s is dropped only for a count of one. For example,
                // "Clients" with 1 becomes "Client (1)", and with 3 stays "Clients (3)".
                if (count == 1 && it.endsWith('s', true)) it.dropLast(1) else it
            }
        binding.resultsTab.getTabAt(tabIndex)?.customView
            ?.let { it.findViewById<TextView>(R.id.tabTitle) }
            ?.let { it.setText("$title ($count)") }
    }

    /**
     * The parameter is the clicked view. Unlike the onCreate share listener, this starts the flow
     * without a result request or partner extra.
     */
    private fun onAddContactClicked(addContactClickListener: View) {
        if (userPermissions.isEnabled("unified_share_flow_enabled")) {
            val intent = Intent(this, UnifiedShareFlowActivity::class.java)
            startActivity(intent)
        } else {
            openPartnerFlow()
        }
    }
}

// The view helpers in the call form this screen uses.
private fun show(view: View) = view.show()
private fun hide(view: View) = view.hide()
private fun makeInvisible(view: View) = view.makeInvisible()
private fun setupTouchToHideKeyboard(view: View) = view.setupTouchToHideKeyboard()
private fun setBottomNavState(activity: Activity, buttonId: Int, textId: Int) = activity.setBottomNavState(buttonId, textId)
/**
 * The receiver must be an SNAppCompatActivity, so this screen can pass itself here.
 */
private fun initSideNav(activity: SNAppCompatActivity, profile: LoProfile) = activity.initSideNav(profile)

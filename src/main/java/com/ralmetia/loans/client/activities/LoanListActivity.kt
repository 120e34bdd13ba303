/*
 * Activity that shows loans in tabs backed by LoanListViewPagerAdapter, with a search field and a
 * filter drawer. onCreate builds the tab list from the user's permissions, creates the adapter and
 * tabs, then wires search and filters. Search text goes to both view models. The drawer reloads
 * its filters for whichever tab is selected and reports a count that shows as a toolbar badge. The
 * list fragments report their totals back through updateTabTitle.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.adapters.LoansViewModel
import app.adapters.PaginatedLoansViewModel
import app.contacts4.ProfileRepository
import app.di.AppInjector
import app.json2.initSideNav
import app.json2.setBottomNavState
import app.loan.LoanListType
import app.loans.LetterRepository
import app.loans3.LoanAppsRepository
import app.prefs.Preferences
import app.ui.binding2.LoanListBinding
import com.google.android.material.tabs.TabLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import javax.inject.Inject

/**
 * The loan officer's pipeline: one tab per [LoanListType] (each a [LoanListFragment]), a search
 * bar shared by the tabs and the [com.ralmetia.loans.client.views.SNFilterDrawer] with the
 * server's custom filters. Opened from the Loans tab, the LO_LOANS shortcut and DashboardRouter.
 */
class LoanListActivity : SNAppCompatActivity() {

    @Inject
    lateinit var profileProvider: ProfileRepository
    @Inject
    lateinit var loanUtils: LetterRepository
    @Inject
    lateinit var loanAppsRepo: LoanAppsRepository
    @Inject
    lateinit var helper: Preferences

    /**
     * Set in onCreate, and every other method reads it, so none of them may run before
     * setContentView.
     */
    private lateinit var binding: LoanListBinding
    /**
     * Activity-scoped view models. loanAppViewModel is also handed to the pager adapter, and the
     * search box writes its query into both.
     */
    private val loanViewModel: PaginatedLoansViewModel by viewModels()
    private val loanAppViewModel: LoansViewModel by viewModels()
    /**
     * Tab order: pager position i and tab i both show sources[i].
     */
    private var sources: List<LoanListType> = emptyList()

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoanListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar's filter button opens the drawer from the end edge.
        createMenuBuilder()
            .setTitleRes(R.string.loan_list_title)
            .setFilterListener { binding.drawer.openDrawer(Gravity.END) }
            .bindToolbar()
        // Highlights the Loans tab in the bottom bar.
        setBottomNavState(R.id.loansBtn, R.id.loansBtnTxt)

        // Partners only see their loans; loan officers also get the loan applications tab.
        sources = if (userPermissions.isPartner()) listOf(LoanListType.LOANS)
        else listOf(LoanListType.LOANS, LoanListType.LOAN_APPS)

        val adapter = LoanListViewPagerAdapter(this, supportFragmentManager, sources, loanAppViewModel)
        adapter.setErrorHandler { reportError(it) }
        // Keeping every page alive means switching tabs neither recreates a list nor loses its
        // scroll position.
        binding.loanTabViewPager.offscreenPageLimit = sources.size
        binding.loanTabViewPager.adapter = adapter
        // Creates one tab per adapter page. setupTabs relies on these tabs existing.
        binding.loanTabLayout.setupWithViewPager(binding.loanTabViewPager)
        setupTabs(adapter)

        setupSearch()
        setupFilters(adapter)
        logUtils.logEvent("LOAN_list_open")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the side menu shows the current profile after returning from
        // another screen. The subscription joins the activity's disposables.
        addDisposable(profileProvider.getCurrentProfile(false)
            .subscribe({ profile -> initSideNav(profile) }, { reportError(it) }))
    }

    private fun setupTabs(adapter: LoanListViewPagerAdapter) {
        binding.loanTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyles()
                // The drawer shows the filters of the tab in front.
                binding.drawer.loadFilters(adapter.getSource(tab.position))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyles()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Each tab gets its custom view once, and only the tab selected at this moment starts with
        // the selected look. Later changes go through updateTabStyles.
        sources.indices.forEach { i ->
            binding.loanTabLayout.getTabAt(i)?.customView =
                adapter.createTabView(i, binding.loanTabLayout.selectedTabPosition == i)
        }
    }

    private fun setupSearch() {
        val search = binding.snTabbedSearchView
        // Clearing the text triggers afterTextChanged, which hides the icon and resets both
        // queries.
        search.clearIcon.setOnClickListener { search.searchText.setText("") }
        search.searchText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: android.text.Editable?) {
                val query = s?.toString().orEmpty()
                // The clear icon shows only while the text is not blank.
                search.clearIcon.visibility = if (query.isBlank()) View.GONE else View.VISIBLE
                // The paged loans reload on the new query (LoanListFragment observes it); the
                // loan apps are searched by LoansViewModel.
                loanViewModel.setSearchQuery(query)
                loanAppViewModel.setQueryString(query)
            }
        })
    }

    private fun setupFilters(adapter: LoanListViewPagerAdapter) {
        binding.drawer.countListener = { count -> showFilterCount(count) }
        // Loads the filters for the tab shown at start. After that, onTabSelected reloads them.
        binding.drawer.loadFilters(adapter.getSource(binding.loanTabViewPager.currentItem))
    }

    private fun showFilterCount(count: Int) {
        val toolbar = binding.topToolbar
        // The badge is hidden at 0, but its text is set either way.
        toolbar.filterNotificationCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        toolbar.filterNotificationCount.text = count.toString()
    }

    private fun updateTabStyles() {
        val selected = binding.loanTabLayout.selectedTabPosition
        for (i in 0 until binding.loanTabLayout.tabCount) {
            // The pill is the tab's container (LoanListViewPagerAdapter.createTabView), not the tab itself.
            val tabView = binding.loanTabLayout.getTabAt(i)?.customView?.findViewById<View>(R.id.tabContainer) ?: continue
            // The selected tab gets the filled pill, and every other tab gets the plain one.
            tabView.background = ContextCompat.getDrawable(
                applicationContext,
                if (i == selected) R.drawable.sn_people_tab_selected else R.drawable.sn_people_tab_pill
            )
            tabView.findViewById<TextView>(R.id.tabTitle)?.setTextColor(
                if (i == selected) LoanListViewPagerAdapter.resolveColor(resources, R.color.theme_color)
                else ResourcesCompat.getColor(resources, R.color.sn_color_primary, null)
            )
        }
    }

    /**
     * Called by each [LoanListFragment] with the total the server reports for its list (the
     * filtered total for loans, the list size for loan applications).
     */
    fun updateTabTitle(source: LoanListType, count: Int?) {
        val index = sources.indexOf(source)
        // A source that is not in sources (LOAN_APPS for a partner) changes nothing.
        if (index < 0) return
        val title = getString(source.label)
        // Example: a count of 12 gives the title followed by " (12)". A null count shows the bare
        // title.
        binding.loanTabLayout.getTabAt(index)?.customView
            ?.findViewById<TextView>(R.id.tabTitle)
            ?.text = if (count != null) "$title ($count)" else title
    }
}

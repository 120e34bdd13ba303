/*
 * Shows a loan's related contacts in a ViewPager, with a tab strip that appears only when there is
 * more than one contact group. onCreate reads the loan GUID from the launching intent and binds
 * the toolbar. It then fixes the group list and hands the groups and GUID to
 * RelatedContactsPagerAdapter, and links the tab strip to the pager. When tabs are used, setupTabs
 * gives each tab a custom view from the adapter and a listener that calls updateTabColors on each
 * selection change, which restyles every custom view to match the selected position.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.controllers.RelatedContactsPagerAdapter
import com.ralmetia.loans.client.ui.R
import app.di.AppInjector
import app.json2.hide
import app.json2.show
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import share.ContactGroup

class RelatedContactsMainActivity: SNAppCompatActivity() {
    /**
     * Contact groups shown as pages; set in onCreate and read by setupTabs to decide which tab
     * positions get custom views.
     */
    private var partners = listOf<ContactGroup>()

    /**
     * These getters call findViewById on each access rather than caching, so they only work after
     * setContentView.
     */
    private val tab_layout: TabLayout get() = findViewById(R.id.tab_layout)

    private val tab_layout_container: FrameLayout get() = findViewById(R.id.tab_layout_container)

    private val view_pager: ViewPager get() = findViewById(R.id.view_pager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.related_contacts_tabbed_fragment)
        // Null when the intent lacks the extra; it is passed to the adapter unchanged.
        val loanGuid = intent.getStringExtra("LOAN_GUID")

        createMenuBuilder()
            .setTitle(getString(R.string.related_contacts_page_title))
            .setGoBackListener { onBackPressed() }
            .bindToolbar()

        // With this single group the tab strip is hidden and setupTabs is not called.
        partners = listOf(ContactGroup.PARTNERS)
        if (partners.size == 1) {
            tab_layout_container.hide()
        } else {
            tab_layout_container.show()
            setupTabs()
        }

        view_pager.adapter = RelatedContactsPagerAdapter(
            this,
            partners,
            loanGuid
        )

        tab_layout.setupWithViewPager(view_pager)
    }

    private fun setupTabs() {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabColors()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabColors()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        (0..partners.size).forEach { position ->
            val isSelected = tab_layout.getSelectedTabPosition() == position
            // getTabAt returns null for a position with no tab, so such positions get no custom
            // view.
            tab_layout.getTabAt(position)?.let { tab ->
                val adapter = view_pager.adapter as RelatedContactsPagerAdapter
                tab.customView = adapter.createTabView(position, isSelected)
            }
        }
    }

    fun updateTabColors() {
        // The selected tab gets the selected drawable and theme color; every other tab gets the
        // pill drawable and primary color. The safe calls skip tabs that have no custom view.
        val selectedIndex = tab_layout.selectedTabPosition
        (0..tab_layout.tabCount).forEach { index ->
            val tab: TabLayout.Tab? = tab_layout.getTabAt(index)
            val customView: View? = tab?.customView
            customView?.background  = ContextCompat.getDrawable(
                applicationContext,
                if (index == selectedIndex) {
                    R.drawable.sn_people_tab_selected
                } else {
                    R.drawable.sn_people_tab_pill
                }
            )
            customView?.findViewById<TextView?>(R.id.tabTitle)?.setTextColor(
                if (index == selectedIndex) {
                    LoanListViewPagerAdapter.resolveColor(resources, R.color.theme_color)
                } else {
                    ResourcesCompat.getColor(resources, R.color.sn_color_primary, null)
                }
            )
        }
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }
}

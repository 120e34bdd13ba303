/*
 * Backs a ViewPager whose page count and titles follow the groups list, and builds the custom tab
 * views from the same titles.
 */
package com.ralmetia.loans.client.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralmetia.loans.client.fragments.RelatedContactsFragment
import com.ralmetia.loans.client.ui.R
import share.ContactGroup

/**
 * One page of related contacts per contact group of a loan, with the tab (pill) that names it.
 */
class RelatedContactsPagerAdapter(
    private val activity: FragmentActivity,
    private val groups: List<ContactGroup>,
    private val loanGuid: String?
) : FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = groups.size

    /**
     * Creates a fresh fragment on each call; the state adapter saves and restores page state
     * itself, and with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is resumed.
     */
    override fun getItem(position: Int): Fragment = RelatedContactsFragment.newInstance(groups[position], loanGuid)

    override fun getPageTitle(position: Int): CharSequence = activity.getString(groups[position].labelRes)

    /** The tab of a page: its title on a pill, highlighted when the page is selected. */
    fun createTabView(position: Int, isSelected: Boolean): View =
        LayoutInflater.from(activity).inflate(R.layout.people_page_tab, null).apply {
            // The view is inflated without a parent, so its root layout params are ignored. The
            // pill drawable is picked once here, so a tab must be rebuilt to change its selected
            // look.
            background = ContextCompat.getDrawable(
                activity,
                if (isSelected) R.drawable.sn_people_tab_selected else R.drawable.sn_people_tab_pill
            )
            findViewById<TextView>(R.id.tabTitle).text = getPageTitle(position)
        }
}

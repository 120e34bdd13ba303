/*
 * Pages through contact groups, one page per entry of the given list and in that order. Each page
 * is a fresh contacts fragment for its group, flagged as picking when the host is the
 * choose-contact screen. Page titles come from each group's label resource. They also feed the
 * custom tab views, which change text colour and background with selection. Only the visible page
 * is resumed.
 */
package com.ralmetia.contacts.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.controllers.ChooseContactActivity
import share.ContactGroup

class ContactsPagerAdapter(
    private val activity: SNAppCompatActivity,
    private val sourceList: List<ContactGroup>
) : FragmentStatePagerAdapter(
    activity.supportFragmentManager,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun getItem(position: Int): Fragment {
        val source = sourceList[position]
        // The picker flag is read from the host's type each time the pager asks for a page, so
        // every page of one host gets the same value.
        return ContactsFragment.newInstance(source, activity is ChooseContactActivity)
    }

    /**
     * An empty group list yields zero pages.
     */
    override fun getCount(): Int = sourceList.size

    override fun getPageTitle(position: Int): String =
        activity.getString(sourceList[position].labelRes)

    /**
     * Builds the custom tab view for the page at [position], styled as selected or not.
     */
    fun createTabView(position: Int, selected: Boolean): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.people_page_tab, null)
        val titleView = view.findViewById<TextView>(R.id.tabTitle)
        titleView.text = getPageTitle(position)

        val textColor = if (selected) {
            // Selected tabs get the theme colour through the loan pager's resolver, while
            // unselected tabs read the primary colour directly.
            LoanListViewPagerAdapter.resolveColor(activity.resources, R.color.theme_color)
        } else {
            ResourcesCompat.getColor(activity.resources, R.color.sn_color_primary, null)
        }
        titleView.setTextColor(textColor)

        val container = view.findViewById<ConstraintLayout>(R.id.tabContainer)
        // The pill background marks unselected tabs and the selected drawable marks the current
        // one, matching the text colour chosen above.
        container.background = if (selected) {
            ResourcesCompat.getDrawable(activity.resources, R.drawable.sn_people_tab_selected, null)
        } else {
            ResourcesCompat.getDrawable(activity.resources, R.drawable.sn_people_tab_pill, null)
        }

        return view
    }
}

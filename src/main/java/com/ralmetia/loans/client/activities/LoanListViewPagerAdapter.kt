/*
 * Feeds a view pager with one loan-list fragment per LoanListType in sources, in list order, and
 * builds custom tab views for those pages. Page titles come from the view model. The error and
 * loading handlers stored on the adapter are handed to each fragment only as it is created, so
 * they must be set before pages are built.
 */
package com.ralmetia.loans.client.activities

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.adapters.LoansViewModel
import app.loan.LoanListType
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other pages
 * stay at most started.
 */
class LoanListViewPagerAdapter(
    private val activity: SNAppCompatActivity,
    manager: FragmentManager,
    private val sources: List<LoanListType>,
    private val viewModel: LoansViewModel
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {

        /**
         * Composites the color over white, so a translucent color becomes the shade it shows on a
         * white background; for example 0x80000000 yields 0xFF7F7F7F.
         */
        @ColorInt
        fun resolveColor(res: Resources, @ColorRes colorRes: Int): Int {
            // Force the resulting color to be fully opaque
            return (ColorUtils.compositeColors(ResourcesCompat.getColor(res, colorRes, null), Color.WHITE).toLong()
                or 0xff000000L).toInt()
        }
    }

    /**
     * Read only in getItem, so fragments already created keep whatever handler was set when they
     * were made.
     */
    private var errorHandler: ((Throwable) -> Unit)? = null
    private var loadingHandler: ((Boolean) -> Unit)? = null

    /**
     * The number of views available.
     */
    override fun getCount(): Int = sources.size

    override fun getPageTitle(position: Int): CharSequence {
        // A null title value shows as an empty title.
        return viewModel.getTitleFor(sources[position]).value.orEmpty()
    }

    /**
     * Called with the position of the requested fragment
     */
    override fun getItem(position: Int): Fragment {
        return LoanListFragment.newInstance(sources[position]).apply {
            setOnError(errorHandler)
            setOnLoadingChanged(loadingHandler)
        }
    }

    /**
     * The selection state is fixed into the returned view; showing a change of selection takes a
     * new view from this method.
     */
    fun createTabView(position: Int, selected: Boolean): View {
        val v = LayoutInflater.from(activity)
            .inflate(R.layout.people_page_tab, null)

        val tabTitle = (v.findViewById<TextView>(R.id.tabTitle)!!)
        tabTitle.text = getPageTitle(position)
        // The selected tab uses the theme color made opaque over white; others use the primary
        // color as defined.
        val fontColor =
            if (selected) resolveColor(activity.resources, R.color.theme_color)
            else ResourcesCompat.getColor(activity.resources, R.color.sn_color_primary, null)
        tabTitle.setTextColor(fontColor)

        val tabContainer = (v.findViewById<ConstraintLayout>(R.id.tabContainer)!!)
        tabContainer.background = ContextCompat.getDrawable(
            activity.applicationContext,
            if (selected) R.drawable.sn_people_tab_selected else R.drawable.sn_people_tab_pill
        )

        return v
    }

    fun getSource(position: Int): LoanListType {
        return sources[position]
    }

    fun setErrorHandler(block: ((Throwable) -> Unit)?) {
        errorHandler = block
    }

    fun setLoadingHandler(block: ((Boolean) -> Unit)?) {
        loadingHandler = block
    }
}

/*
 * Moves the pager to whichever tab is tapped and records that page in the activity's view model;
 * reselect and unselect events are ignored.
 */
package com.ralmetia.contacts.controllers

import com.google.android.material.tabs.TabLayout
import app.ui.binding2.ProfileBinding

class TabSelectedListener(
        private val binding: ProfileBinding,
        private val activity: ProfileActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab selects page 0.
        binding.profileTabViewPager.currentItem = tab?.position ?: 0
        activity.viewModel.selectedIndex = binding.profileTabViewPager.currentItem
    }
}

/*
 * Supplies the pages of the profile tab pager. With more than one page, position 0 is the actions
 * fragment and position 1 is the info fragment; with a single page, only the info fragment is
 * created.
 */
package com.ralmetia.contacts.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ProfileTabViewPagerAdapter(
        manager: FragmentManager,
        private val size: Int
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return if (size > 1) {
            when (position) {
                0 -> ProfileActionsFragment.create()
                1 -> ProfileInfoFragment.create()
                else -> ProfileActionsFragment.create()
            }
        } else ProfileInfoFragment.create()
    }

    override fun getCount(): Int {
        return size
    }
}

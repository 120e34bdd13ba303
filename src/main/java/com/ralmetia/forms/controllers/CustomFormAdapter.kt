/*
 * Builds a new CustomFormFragment for each pager position. The count starts at zero and changes
 * only through setPageCount, which tells the pager to rebuild its pages.
 */
package com.ralmetia.forms.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Adapter for form pages
 */
class CustomFormAdapter(
  fm: FragmentManager
) : FragmentStatePagerAdapter(fm, 1) {
  private var pageCount = 0

  override fun getItem(position: Int): Fragment {
    return CustomFormFragment.newInstance(position)
  }

  fun setPageCount(count: Int) {
    pageCount = count
    notifyDataSetChanged()
  }

  override fun getCount(): Int = pageCount
}

package com.ralmetia.forms.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.c0_2

/**
 * Adapter for form pages
 */
class CustomFormAdapter(
  fm: FragmentManager
) : c0_2(fm, 1) {
  private var pageCount = 0

  override fun a(position: Int): Fragment {
    return CustomFormFragment.newInstance(position)
  }

  fun setPageCount(count: Int) {
    pageCount = count
    notifyDataSetChanged()
  }

  override fun getCount(): Int = pageCount
}

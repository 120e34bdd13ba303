/*
 * A function object that returns the Fragment it was built with on each call.
 */
package com.ralmetia.chat.controllers

import androidx.fragment.app.Fragment

class FragmentGetter constructor(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}

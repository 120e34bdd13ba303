/*
 * Wraps a fixed fragment as a function that returns it.
 */
package com.ralmetia.borrower.dashboard.controllers

import androidx.fragment.app.Fragment

class FragmentProvider(private val f: Fragment) : () -> Fragment {
    override fun invoke() = f
}

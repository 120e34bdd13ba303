/*
 * Wraps a fixed fragment as a function that always returns it.
 */
package com.ralmetia.loans.client.fragments

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment):
    () -> Fragment{

    override fun invoke(): Fragment {
        return fragment
    }
}

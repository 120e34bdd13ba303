/*
 * Returns the hosting activity's default view-model factory, looked up on each call.
 */
package com.ralmetia.loans.client.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val fragment: Fragment):
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is detached.
        return fragment.requireActivity()
            .defaultViewModelProviderFactory
    }
}

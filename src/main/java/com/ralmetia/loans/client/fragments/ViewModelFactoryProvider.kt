/*
 * Hands back the host activity's default ViewModelProvider.Factory on each call.
 */
package com.ralmetia.loans.client.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Not cached, and requireActivity throws when the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Supplies the host activity's default ViewModel factory, looked up each time it is invoked.
 */
package com.ralmetia.loans.client.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws via requireActivity if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

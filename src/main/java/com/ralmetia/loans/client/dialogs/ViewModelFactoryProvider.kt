package com.ralmetia.loans.client.dialogs

import androidx.fragment.app.Fragment
import androidx.fragment.app.j0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<*>
) : () -> ViewModelProvider.Factory {

    /**
     * Uses the owner's default factory when it has one, else the fragment's own.
     */
    override fun invoke() =
        j0_2.a(owner).let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory

}

/*
 * Picks a ViewModel factory on demand: the owner's default factory when the owner offers one,
 * otherwise the fragment's own default factory.
 */
package com.ralmetia.loans.client.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<*>
) : () -> ViewModelProvider.Factory {

    override fun invoke() =
        owner.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory

}

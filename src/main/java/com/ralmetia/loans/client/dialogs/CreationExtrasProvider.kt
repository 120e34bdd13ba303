/*
 * Supplies CreationExtras on demand: the given provider's result first, then the owner's default
 * extras if it has a default factory, else CreationExtras.Empty.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> CreationExtras?)?,
    private val owner: Lazy<*>
) : () -> CreationExtras {

    override fun invoke() =
        provider?.invoke()
            ?: owner.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty

}

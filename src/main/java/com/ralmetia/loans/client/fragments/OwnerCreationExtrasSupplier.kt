/*
 * Resolves creation extras in three steps: the explicit producer if given, else the owner's
 * default extras when it supplies defaults, else CreationExtras.Empty.
 */
package com.ralmetia.loans.client.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>):
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading owner.value forces the lazy owner only when no producer was passed.
        return extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

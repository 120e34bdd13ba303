/*
 * Returns the store of the lazily resolved owner; the first call forces the Lazy, later calls
 * reuse its value.
 */
package com.ralmetia.loans.client.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>):
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}

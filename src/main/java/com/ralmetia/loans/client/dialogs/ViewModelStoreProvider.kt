/*
 * Resolves the lazy owner on each call and returns its ViewModelStore; the owner must be a
 * ViewModelStoreOwner.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val owner: Lazy<*>) : () -> ViewModelStore {
    override fun invoke() = (owner.value as ViewModelStoreOwner).viewModelStore
}

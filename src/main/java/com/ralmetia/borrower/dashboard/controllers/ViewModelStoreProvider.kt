/*
 * Returns the view model store of the lazily resolved owner, forcing the Lazy on its first call.
 */
package com.ralmetia.borrower.dashboard.controllers

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}

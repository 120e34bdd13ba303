package com.ralmetia.loans.client.dialogs

import androidx.fragment.app.j0_2
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val owner: Lazy<*>) : () -> ViewModelStore {
    /**
     * Resolves the lazy owner on each call and returns its store.
     */
    override fun invoke() = j0_2.a(owner).viewModelStore
}

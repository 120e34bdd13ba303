/*
 * Casts whatever the wrapped provider returns to a ViewModelStoreOwner on each call.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = provider() as ViewModelStoreOwner
}

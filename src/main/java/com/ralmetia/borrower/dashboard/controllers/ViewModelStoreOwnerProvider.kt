/*
 * Adapts a plain lambda into an owner provider, calling the lambda on each invoke.
 */
package com.ralmetia.borrower.dashboard.controllers

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val f: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = f()
}

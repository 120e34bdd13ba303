/*
 * Delegates to the given producer on every call, without caching the owner it returns.
 */
package com.ralmetia.loans.client.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreOwnerSupplier(private val ownerProducer: ()->ViewModelStoreOwner):
    ()-> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }

}

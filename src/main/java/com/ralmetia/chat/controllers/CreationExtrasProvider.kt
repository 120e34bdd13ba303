/*
 * Supplies CreationExtras for view-model creation. A non-null result from the optional provider
 * wins. Otherwise it returns the lazily resolved owner's default extras when that owner has a
 * default factory, and CreationExtras.Empty if not.
 */
package com.ralmetia.chat.controllers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider constructor(
  private val provider: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val extras = provider?.invoke()
    if (extras != null) {
      return extras
    }
    val storeOwner = owner.value
    val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
    return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}

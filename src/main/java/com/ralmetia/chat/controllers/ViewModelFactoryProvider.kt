/*
 * Picks a ViewModelProvider.Factory. It uses the lazily resolved owner's default factory when the
 * owner offers one, and otherwise the fragment's own default factory; reading owner.value resolves
 * the Lazy.
 */
package com.ralmetia.chat.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider constructor(
  private val fragment: Fragment,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val storeOwner = owner.value
    val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
    return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}

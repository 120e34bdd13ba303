/*
 * Returns the viewModelStore of the lazily resolved owner, resolving the Lazy on the first call.
 */
package com.ralmetia.chat.controllers

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider constructor(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}

/*
 * A function object that forwards each call to the wrapped function and returns its
 * ViewModelStoreOwner.
 */
package com.ralmetia.chat.controllers

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider constructor(
  private val function: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = function.invoke()
}

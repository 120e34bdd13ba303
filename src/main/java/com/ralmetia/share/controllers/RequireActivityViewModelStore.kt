package com.ralmetia.share.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Lambda that returns the view model store scoped to our activity (NOT this fragment!)
 */
class RequireActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
  /**
   * requireActivity throws IllegalStateException if the fragment is not attached, so call this
   * only while attached.
   */
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

package com.ralmetia.share.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Lambda that returns the default factory to use to build view models
 * scoped to our activity (NOT this fragment!)
 */
class RequireActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  /**
   * Resolved on each call rather than cached, so it reads the activity current at call time;
   * throws when detached.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

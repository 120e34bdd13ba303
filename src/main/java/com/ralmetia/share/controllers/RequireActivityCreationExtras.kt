package com.ralmetia.share.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda that returns the creation extras from extrasProducer,
 * or the default ones of our activity if there is no producer or it returns null.
 */
class RequireActivityCreationExtras(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : () -> CreationExtras {
  /**
   * The producer's result wins even when it differs from the activity's extras; the activity
   * defaults apply only when the producer is absent or returns null.
   */
  override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

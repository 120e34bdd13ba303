/*
 * Supplies view model creation extras, taking them from the given producer when one exists and
 * otherwise from the host activity's defaults.
 */
package com.ralmetia.loans.client.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * requireActivity throws IllegalStateException when the fragment has no host activity.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}

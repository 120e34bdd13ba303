/*
 * Supplies ViewModel creation extras, using the override function when one is given and otherwise
 * the host activity's default extras.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val override: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        override?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

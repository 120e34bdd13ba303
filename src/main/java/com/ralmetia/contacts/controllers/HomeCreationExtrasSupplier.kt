/*
 * Supplies ViewModel creation extras as a function object, returning the producer's extras when
 * one is given and otherwise the activity's defaults.
 */
package com.ralmetia.contacts.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HomeCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

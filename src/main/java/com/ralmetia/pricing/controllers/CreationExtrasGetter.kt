/*
 * Function object that yields the producer's CreationExtras when a producer is supplied and
 * otherwise the activity's default ViewModel creation extras, evaluated on each call.
 */
package com.ralmetia.pricing.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}

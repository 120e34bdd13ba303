/*
 * Supplies view model creation extras, preferring the optional producer and falling back to the
 * activity's defaults when the producer is null.
 */
package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(private val extrasProducer: (() -> CreationExtras)?,
                           private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

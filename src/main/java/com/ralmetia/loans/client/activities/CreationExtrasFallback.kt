/*
 * Supplies ViewModel creation extras on demand, taking them from an optional producer and
 * otherwise from the activity's defaults.
 */
package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFallback(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back both when no producer was given and when the producer returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

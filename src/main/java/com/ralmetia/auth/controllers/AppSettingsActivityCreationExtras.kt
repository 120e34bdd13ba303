/*
 * Supplies ViewModel creation extras from an optional producer, and falls back to the activity's
 * defaults when there is no producer or it returns null.
 */
package com.ralmetia.auth.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AppSettingsActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}

/*
 * Supplies ViewModel creation extras from an optional caller producer, else from the activity's
 * defaults.
 */
package com.ralmetia.aus.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity): () -> CreationExtras {
    /**
     * Evaluated on each call, not cached at construction.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

/*
 * Supplies CreationExtras for ViewModel creation, preferring an optional producer over the
 * activity's defaults.
 */
package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProviderCopy(
    private val extrasProducer: Function0<*>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer or a null result falls back to the defaults; any other
        // non-CreationExtras result throws ClassCastException.
        return (extrasProducer?.invoke() as CreationExtras?)
            ?: activity.defaultViewModelCreationExtras
    }
}

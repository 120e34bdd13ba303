package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A supplied producer wins; the activity's default extras are used only when it is null or
     * returns null.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
            this.activity.defaultViewModelCreationExtras
}

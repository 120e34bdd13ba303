package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(extrasProducer: Function0<CreationExtras>?, activity: ComponentActivity): Function0<CreationExtras> {

    private val extrasProducer: Function0<CreationExtras>? = extrasProducer

    /**
     * A given producer takes precedence; the activity defaults are used only when it is null or
     * returns null. The activity field is set by the time invoke runs.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

    private val activity: ComponentActivity = activity
}

/*
 * Supplies ViewModel creation extras: the producer's result when there is a producer and it
 * returns non-null, otherwise the activity's default extras.
 */
package com.ralmetia.messages.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MessagesCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}

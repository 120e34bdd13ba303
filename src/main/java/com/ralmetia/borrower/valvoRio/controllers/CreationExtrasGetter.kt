/*
 * Supplies view-model creation extras when invoked: the given producer's extras if one was passed,
 * otherwise the activity's default extras.
 */
package com.ralmetia.borrower.valvoRio.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

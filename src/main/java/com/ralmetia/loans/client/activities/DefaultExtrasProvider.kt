package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] from [producer] when it is set and returns a value,
 * otherwise the activity's [ComponentActivity.defaultViewModelCreationExtras].
 */
class DefaultExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's default extras are read only when producer is null or itself returns
        // null; a non-null producer result always wins.
        return (producer?.invoke() ?: activity.defaultViewModelCreationExtras)
    }

}

package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Defers reading the activity's default factory until invoked, so it can be built before the
 * activity is ready.
 */
class ViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

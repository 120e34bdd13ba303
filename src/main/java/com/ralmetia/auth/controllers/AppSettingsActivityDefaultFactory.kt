/*
 * Supplies the activity's default ViewModel factory, reading it each time it is invoked.
 */
package com.ralmetia.auth.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AppSettingsActivityDefaultFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}

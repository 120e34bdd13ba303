/*
 * Supplies the activity's ViewModelStore, reading it from the activity each time it is invoked.
 */
package com.ralmetia.auth.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AppSettingsActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}

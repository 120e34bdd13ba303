/*
 * Exposes an activity's ViewModelStore as a zero-argument function, reading it from the activity
 * on each call.
 */
package com.ralmetia.contacts.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class HomeViewModelStoreSupplier(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

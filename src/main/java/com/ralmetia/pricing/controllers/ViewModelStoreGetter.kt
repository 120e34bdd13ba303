/*
 * Function object that returns the activity's ViewModelStore, fetched from the activity each time
 * it is invoked.
 */
package com.ralmetia.pricing.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

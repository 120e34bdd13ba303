/*
 * Returns the activity's ViewModelStore when invoked, so view models are scoped to that activity.
 */
package com.ralmetia.share.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

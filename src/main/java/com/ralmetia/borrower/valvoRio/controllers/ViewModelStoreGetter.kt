/*
 * Supplies the activity's view-model store when invoked, reading it from the activity each time.
 */
package com.ralmetia.borrower.valvoRio.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

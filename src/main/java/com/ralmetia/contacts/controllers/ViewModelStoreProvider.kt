/*
 * Wraps an activity as a function that reads and returns its ViewModelStore each time it is
 * invoked.
 */
package com.ralmetia.contacts.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider constructor(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

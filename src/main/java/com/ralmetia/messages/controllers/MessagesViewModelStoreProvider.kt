/*
 * Returns the activity's ViewModelStore, so ViewModels looked up through it are scoped to that
 * activity.
 */
package com.ralmetia.messages.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MessagesViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore

}

/*
 * Supplies the activity's ViewModelStore, which scopes the notifications ViewModel to that
 * activity.
 */
package com.ralmetia.notifications.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NotificationViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore

}

/*
 * Supplies the activity's default ViewModel factory as the factory producer for
 * NotificationControlActivity's lazy ViewModel.
 */
package com.ralmetia.notifications.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NotificationViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory

}

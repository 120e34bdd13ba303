/*
 * Hands the activity's default ViewModel factory to a lazy ViewModel lookup as its factory
 * producer.
 */
package com.ralmetia.messages.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MessagesViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory

}

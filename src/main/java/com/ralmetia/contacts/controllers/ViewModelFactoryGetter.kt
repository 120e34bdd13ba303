/*
 * Returns the activity's default view-model factory on each call, for code that expects a
 * factory-producing function.
 */
package com.ralmetia.contacts.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

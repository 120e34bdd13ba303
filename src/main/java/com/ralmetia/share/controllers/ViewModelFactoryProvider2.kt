/*
 * Each call returns the activity's default ViewModelProvider.Factory, letting callers obtain the
 * factory lazily as a function.
 */
package com.ralmetia.share.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

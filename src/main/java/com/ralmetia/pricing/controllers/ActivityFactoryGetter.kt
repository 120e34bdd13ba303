/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read again on
 * every invoke rather than captured at construction.
 */
package com.ralmetia.pricing.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}

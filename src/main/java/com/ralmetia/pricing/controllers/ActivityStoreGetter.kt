/*
 * Function object that returns the activity's ViewModelStore, looked up on each invoke instead of
 * at construction.
 */
package com.ralmetia.pricing.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

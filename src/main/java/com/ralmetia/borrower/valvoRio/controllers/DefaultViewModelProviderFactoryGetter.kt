/*
 * Supplies the activity's default view-model provider factory when invoked, reading it from the
 * activity on every call instead of caching it.
 */
package com.ralmetia.borrower.valvoRio.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelProviderFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

package com.ralmetia.share.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Provider function delegating to the activity's default ViewModel provider factory.
 */
class DefaultFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    /**
     * Read on every call rather than cached, so the factory reflects the activity's current state.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

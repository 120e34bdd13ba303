package com.ralmetia.share.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Provider function delegating to the activity's ViewModel store.
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * Scoping to the activity store means ViewModels outlive this fragment and are shared across
     * fragments.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

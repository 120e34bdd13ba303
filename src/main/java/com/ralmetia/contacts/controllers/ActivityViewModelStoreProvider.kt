package com.ralmetia.contacts.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the view model store of the fragment's host activity
class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is not attached when the store is requested.
        return fragment.requireActivity().viewModelStore
    }
}

package com.ralmetia.contacts.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the default view model factory of the fragment's host activity
class ActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity when called.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Supplies the host activity's ViewModel store, so ViewModels are scoped to the activity rather
 * than this fragment.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

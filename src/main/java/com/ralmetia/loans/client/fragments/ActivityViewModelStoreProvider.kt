/*
 * Yields the host activity's ViewModelStore, so view models kept there are scoped to the activity
 * rather than the fragment.
 */
package com.ralmetia.loans.client.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/*
 * Supplies the view-model store of the fragment's host activity, so view models obtained through
 * it are shared with that activity.
 */
package com.ralmetia.loans.client.activities

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Hands out the host activity's view-model store, so the fragment must be attached when this is
 * invoked.
 */
package com.ralmetia.loans.client.activities

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Lazily supplies the default ViewModel factory of the activity hosting the given fragment;
 * requireActivity throws if the fragment is not attached.
 */
package com.ralmetia.loans.client.activities

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

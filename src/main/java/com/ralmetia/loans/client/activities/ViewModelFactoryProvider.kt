/*
 * Supplies the given activity's default ViewModel factory each time it is invoked, as a
 * no-argument function.
 */
package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/*
 * Supplies the activity's ViewModelStore lazily, reading the property on every invoke rather than
 * capturing it at construction.
 */
package com.ralmetia.loans.client.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

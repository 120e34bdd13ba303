/*
 * Bottom-sheet base class that injects dependencies in onCreate and disposes every subscription
 * registered through addDisposable when the sheet is destroyed.
 */
package com.ralmetia.core.context

import android.os.Bundle
import androidx.annotation.CallSuper
import app.di.AppInjector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the app's bottom sheets: gets dependencies from the Dagger app component and keeps the
 * sheet's subscriptions until it is destroyed.
 */
abstract class SNBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds every subscription passed to addDisposable until onDestroy.
     */
    private val disposables = CompositeDisposable()

    /** Subclasses request their fields from the app component here; it is called from onCreate. */
    protected abstract fun injectComponent(appComponent: AppInjector)

    /** Binds the sheet's views; does nothing before the dialog exists (sheets that bind in onCreateView keep this). */
    protected open fun updateContent(forceUpdate: Boolean) {}

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so injected fields are ready once this call returns, but not
        // in callbacks that run before it.
        injectComponent(GlobalApplication.component)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the subscriptions but keeps the container usable, so a later
        // addDisposable still works.
        disposables.clear()
    }
}

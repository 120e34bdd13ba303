/*
 * Base dialog fragment that fills its injected fields from the app component during onCreate and
 * passes disposables to a view model scoped to this fragment.
 */
package com.ralmetia.core.controllers

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.ralmetia.GlobalApplication
import app.di.AppInjector
import io.reactivex.disposables.Disposable
import app.stats.AnalyticsTracker
import javax.inject.Inject

/**
 *
 * Gets dependencies from the Dagger app component.
 *
 */
abstract class SNDialogFragment : DialogFragment() {

    protected abstract fun inject(appInjector: AppInjector)

    @Inject
    lateinit var logUtils: AnalyticsTracker

    /**
     * The viewModels() delegate scopes this view model to the fragment, so it outlives
     * configuration changes that recreate the dialog.
     */
    private val viewModel: SNBaseViewModel by viewModels()

    fun addDisposable(disposable: Disposable) = viewModel.addDisposable(disposable)

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs after super.onCreate, so logUtils is uninitialised until then, and
        // reading it earlier throws.
        inject(GlobalApplication.component)
    }
}

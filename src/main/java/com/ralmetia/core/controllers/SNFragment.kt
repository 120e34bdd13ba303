/*
 * Base fragment that injects its dependencies in onCreate and owns a CompositeDisposable, which it
 * disposes on both onDestroyView and onDestroy. It also lazily starts one shared check through
 * checkChromeInstalled, keeps the service connection that check emits, and unbinds it during the
 * same teardown. Helpers for errors, the keyboard, delayed code and arguments do nothing when the
 * fragment is detached.
 */
package com.ralmetia.core.controllers

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.ralmetia.GlobalApplication
import app.di.AppInjector
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.json2.checkChromeInstalled
import app.json2.runDelayedOnApp
import app.json2.showError
import app.stats.AnalyticsTracker
import javax.inject.Inject

/**
 *
 *
 * Gets dependencies from the Dagger app component.
 *
 */
abstract class SNFragment : Fragment() {

    @Inject
    lateinit var logUtils: AnalyticsTracker
    
    protected abstract fun inject(appInjector: AppInjector)

    open fun handleError() {
        reportError(null)
    }

    private val viewModel: SNBaseViewModel by viewModels()

    protected fun addViewModelDisposable(disposable: Disposable) = viewModel.addDisposable(disposable)
    /**
     * Replaced rather than reused after disposal, because a disposed CompositeDisposable
     * immediately disposes anything added later.
     */
    private var disposables = CompositeDisposable()
    protected fun addDisposable(disposable: Disposable?) {
        disposable?.let {
            disposables.add(it)
        }
    }

    private var flagObservable: Observable<Pair<Boolean, CustomTabsServiceConnection?>>? = null
    private var serviceConnection: CustomTabsServiceConnection? = null

    /*
        Clean up observables to manage resources
     */
    private fun releaseResources() {
        // An empty container is left alone, so it stays usable; a non-empty one is disposed and
        // swapped for a fresh one, so a recreated view can keep adding.
        if (disposables.size() > 0) {
            disposables.dispose()
            disposables = CompositeDisposable()
        }

        serviceConnection?.let {
            // unbindService throws for a connection that is not bound, and this catch keeps
            // teardown from crashing.
            try {
                context?.unbindService(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When the fragment has no context, the error is dropped.
     */
    open fun reportError(e: Throwable?) {
        context?.let { ctx ->
            ctx.showError(logUtils, e)
        }
    }

    fun hideKeyboard() {
        // The cast is nullable, so calling this with no attached activity does nothing.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        activity?.currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Returns null, and codeToRun never runs, when the fragment is not attached.
     */
    fun postToHandler(delay: Long = 0, codeToRun: () -> Unit): Unit? {
        return this.context?.runDelayedOnApp(delay, codeToRun)
    }

    protected fun observeFlag(): Observable<Boolean> {
        // Built once per fragment. share() lets every caller's map use one upstream subscription,
        // and the internal subscribe keeps it running until teardown. If there is no context yet,
        // the field stays null and a later call tries again.
        if(flagObservable == null) {
            flagObservable = this.context?.let { context ->
                val testFlagActive = context.checkChromeInstalled().toObservable()
                testFlagActive?.doOnNext {
                    serviceConnection = it.second
                }?.share()
            }
            addDisposable(flagObservable?.subscribe())
        }
        // Without a context the caller gets a single false.
        return flagObservable?.map {
            it.first
        } ?: Observable.just(false)
    }

    /**
     * Replaces any earlier arguments and returns this for chaining, e.g. withArguments("id" to 5).
     */
    fun withArguments(vararg pairs: Pair<String, Any?>): SNFragment {
        this.arguments = bundleOf(*pairs)

        return this
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(GlobalApplication.component)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }
}

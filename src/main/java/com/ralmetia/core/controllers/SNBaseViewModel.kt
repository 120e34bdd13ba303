/*
 * Base view model for screens: launches coroutines in viewModelScope with failures routed to
 * handleError, and owns Rx disposables and local broadcast receivers that onCleared releases. The
 * activity base class forwards its bus receivers and tracked disposables here, so they last as
 * long as the view model rather than one activity instance. A simulated progress LiveData advances
 * by random steps until resetProgress cancels it.
 */
package com.ralmetia.core.controllers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.ServiceManager
import app.auth.PermissionChecker
import app.json2.showError
import app.json2.tryLaunch
import app.stats.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.absoluteValue
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

open class SNBaseViewModel(val app: Application) : AndroidViewModel(app), CoroutineScope {
    //// injection instances
    @Inject
    lateinit var logUtils: AnalyticsTracker
    @Inject
    lateinit var snServiceProvider: ServiceManager
    @Inject
    lateinit var userPermissions: PermissionChecker

    /////
    private var progressJob: Job? = null
    /**
     * Delegating to viewModelScope means launches from this scope are cancelled when the view
     * model is cleared.
     */
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    /////
    ////  properties for disposal of hot-streams (rx)
    private val disposables = lazy { CompositeDisposable() }

    /**
     * Each entry keeps its receiver so onCleared can unregister it; registering the same filter
     * twice adds two receivers, and both fire.
     */
    private val busReceivers = mutableListOf<Pair<String, BroadcastReceiver>>()

    override fun onCleared() {
        //// dispose subscription if not disposed
        if (disposables.isInitialized() && disposables.value.isDisposed.not()) {
            disposables.value.dispose()
        }

        busReceivers.forEach {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(it.second)
        }
        busReceivers.clear()
    }

    fun addBusReceiver(filter: String, receiver: () -> Unit) {
        val manager = LocalBroadcastManager.getInstance(app)
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The intent is ignored; the callback only learns that a broadcast matching the
                // filter arrived.
                receiver()
            }
        }
        // Registered through the application context, so the receiver is not bound to any
        // activity.
        manager.registerReceiver(broadcastReceiver, IntentFilter(filter))
        busReceivers.add(filter to broadcastReceiver)
    }

    fun addDisposable(disposable: Disposable) {
        // Once onCleared has disposed the composite, RxJava disposes anything added afterwards
        // right away.
        disposables.value.add(disposable)
    }

    fun baseTryLaunch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Passing ::handleError as the failure callback means a subclass override of handleError
        // applies to every launch made here.
        return tryLaunch(context, block, ::handleError, start)
    }

    /** baseTryLaunch on the given dispatcher (view models and their screens call it by this name). */
    fun launchWithDefaults(
        dispatcher: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = baseTryLaunch(dispatcher, block = block)

    /////
    protected open fun logError(err: Throwable?) {
        timber.log.Timber.e(err)
    }

    protected open fun handleError(t: Throwable) {
        showError(t, null)
    }

    protected fun showError(t: Throwable, overrideMessage: String?) {
        app.showError(logUtils, t, overrideMessage)
    }

    /////
    /////  polling to respond with a progress flow
    ////  configurable ticks
    private var progressData = MutableLiveData<Float>()

    @Suppress("unused")
    fun doFakeProgress(min: Int = 0, max: Int = 100, tickDuration: Long = 500): LiveData<Float> {
        // Only one progress job runs: repeat calls while it exists return the same LiveData
        // without starting another.
        if (progressJob == null) {
            progressJob = baseTryLaunch {
                var current = min
                while (current < max) {
                    current += Random.nextInt(1 until 3)
                    // Clamping keeps the value below max: with defaults it climbs by 1 or 2 per
                    // tick, e.g. 98 to 99, then stays at 99 on every later tick until
                    // resetProgress cancels the job.
                    if (current >= max) current = max - 1

                    progressData.value = current.toFloat()

                    // Each pause is drawn from tickDuration up to tickDuration plus 999 ms: 500 to
                    // 1499 ms with the default 500.
                    delay(Random.nextLong(tickDuration, 1000 + tickDuration).absoluteValue)
                }
            }
        }

        return progressData
    }

    @Suppress("unused")
    fun resetProgress() {
        progressJob?.cancel()
        progressJob = null
        // A new LiveData replaces the old one, so existing observers get no further values;
        // callers observe what the next doFakeProgress returns.
        progressData = MutableLiveData()
    }
}

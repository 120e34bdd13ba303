/*
 * Runs callbacks that are registered under a key when the session logs in, logs out, or is logged
 * out by hand. registerListener stores each callback with the change it waits for and whether it
 * runs inline. The three public on-methods go through notifySessionChange. It runs the matching
 * inline callbacks one by one on the caller's thread, then hands the rest to an RxJava chain on
 * the io scheduler and returns without waiting for them.
 */
package app.auth

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionChangeNotifier @Inject constructor() {
    /**
     * Keyed by listener key, so registering the same key again replaces the earlier callback.
     */
    private val listeners: MutableMap<String, SessionChangeListener> = mutableMapOf()
    enum class SessionChange {
        LOGGED_IN,
        LOGGED_OUT,
        MANUAL_LOGGED_OUT
    }

    private data class SessionChangeListener(
        val key: String,
        val synchronous: Boolean,
        val sessionChange: SessionChange,
        val op: () -> Unit
    ) {
        /**
         * Catches every Throwable and returns false, so a failing callback is only logged and the
         * next listener still runs.
         */
        fun runProcess(): Boolean {
            return try {
                Logger.tree.info("Starting Process for $key")
                op()
                Logger.tree.info("Finished Process for $key")
                true
            } catch (e: Throwable) {
                Logger.tree.error(e)
                false
            }
        }
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    private fun onListenerResult(result: Boolean) {

    }

    /**
     * runProcess is called while this Observable is built, so the callback runs at the moment
     * flatMap maps the listener.
     */
    private fun runListener(listener: SessionChangeListener): Observable<Boolean> {
        return Observable.just(listener.runProcess())
    }

    private fun notifySessionChange(sessionChange: SessionChange) {
        when(sessionChange) {
            SessionChange.LOGGED_IN -> Logger.tree.info("Starting Logged in")
            SessionChange.LOGGED_OUT -> Logger.tree.info("Starting Logged out")
            SessionChange.MANUAL_LOGGED_OUT -> Logger.tree.info("Starting Manual Logged out")
        }

        val listenerList: List<SessionChangeListener> = listeners.values.filter { it.sessionChange == sessionChange }
        val synchronousListeners: List<SessionChangeListener> = listenerList.filter { it.synchronous }
        val asyncListeners: List<SessionChangeListener> = listenerList.filter { !it.synchronous }

        synchronousListeners.forEach {
            it.runProcess()
        }
        // The remaining listeners run on a background scheduler
        if (asyncListeners.isNotEmpty()) {
            // subscribeOn makes fromIterable emit on an io thread, so flatMap runs each callback
            // there one after another.
            Observable.fromIterable(asyncListeners)
                .flatMap { runListener(it) }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onListenerResult, this::logError)
        }

        when(sessionChange) {
            SessionChange.LOGGED_IN -> Logger.tree.info("Finished Logged in")
            SessionChange.LOGGED_OUT -> Logger.tree.info("Finished Logged out")
            SessionChange.MANUAL_LOGGED_OUT -> Logger.tree.info("Finished Manual Logged out")
        }
    }

    fun onLoggedIn() {
        notifySessionChange(SessionChange.LOGGED_IN)
    }

    fun onLoggedOut() {
        notifySessionChange(SessionChange.LOGGED_OUT)
    }

    /**
     * A manual logout fires its own listeners first, then every LOGGED_OUT listener too.
     */
    fun onManualLogout() {
        notifySessionChange(SessionChange.MANUAL_LOGGED_OUT)
        notifySessionChange(SessionChange.LOGGED_OUT)
    }

    fun registerListener(key: String, synchronous: Boolean, sessionChange: SessionChange, op: () -> Unit) {
        listeners[key] = SessionChangeListener(key, synchronous, sessionChange, op)
        Logger.tree.info("Registered listener for $key")
    }


}

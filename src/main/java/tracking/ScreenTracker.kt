/*
 * Measures the time between start() and stop() with SystemClock.elapsedRealtime and logs it in
 * milliseconds at debug level through Logger.
 */
package tracking

import android.os.SystemClock
import logging.Logger

/**
 * Times a named stretch of work (a screen load, a network call): start() marks the beginning,
 * stop() logs the time since then. stop() without start() logs nothing.
 */
class ScreenTracker(val name: String) {
    /**
     * -1 means not running; elapsedRealtime counts milliseconds since boot and is never negative,
     * so any real start time is 0 or more.
     */
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt < 0) return
        Logger.debug("$name took ${SystemClock.elapsedRealtime() - startedAt} ms")
        // Resetting makes a second stop() log nothing; calling start() twice just moves the start
        // point.
        startedAt = -1L
    }
}

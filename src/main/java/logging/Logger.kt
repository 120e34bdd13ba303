/*
 * Every method writes to android.util.Log under one tag. @JvmStatic lets Java callers call them on
 * Logger directly.
 */
package logging

import android.util.Log

/**
 * The app's log: one tag, a level per call. Throwables are written with their stack trace.
 */
object Logger {
    private const val TAG = "RalmeTia"

    /** The tree the app logs to (this log itself; callers reach it as Logger.tree or Logger.root). */
    @JvmStatic
    val tree: Logger get() = this

    @JvmStatic
    val root: Logger get() = this

    @JvmStatic
    fun log(message: String?) {
        // A null message is written as the text "null". log and debug both write at the debug
        // level.
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun error(throwable: Throwable?) {
        // With no throwable, or one without a message, the text is "null", and any stack trace
        // comes from the throwable itself.
        Log.e(TAG, throwable?.message.toString(), throwable)
    }

    /**
     * A short name for error(throwable).
     */
    @JvmStatic
    fun e(throwable: Throwable?) = error(throwable)

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }
}

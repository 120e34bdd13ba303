/*
 * Lazily creates one Handler bound to the main looper and shares it.
 */
package ui.drawable

import android.os.Handler
import android.os.Looper

object MainHandler {
    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    fun getMainHandler() = handler
}

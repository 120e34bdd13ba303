/*
 * Exposes logging to JavaScript in a WebView: its @JavascriptInterface methods forward messages to
 * Logger or the analytics tracker through runSafely, which reports and prints any exception so
 * none reaches the page.
 */
package app.menu

import android.webkit.JavascriptInterface
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import javax.inject.Inject
import logging.Logger

open class JsLogBridge {

    @Inject lateinit var logUtils: AnalyticsTracker

    init {
        // Injection runs in the constructor, so logUtils is set before any bridge call can use it.
        GlobalApplication.component.inject(this)
    }


    fun runSafely(execute: () -> Unit) {
        try {
            execute()
        } catch (e: Exception) {
            logUtils.reportError(e)
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun log(message: String) {
        runSafely { Logger.log(message) }
    }

    @JavascriptInterface
    fun logEvent(message: String) {
        runSafely { logUtils.logEvent(message) }
    }
}

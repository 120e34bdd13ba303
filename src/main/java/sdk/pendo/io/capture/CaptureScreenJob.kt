/*
 * Captures the screen in two steps: executeTask starts a coroutine that serializes the given root
 * views to JSON on the IO dispatcher, then asks CaptureNotifier for a bitmap, with this object as
 * the callback. When onBitmapReady fires, the JSON held in captureData is stored with that bitmap,
 * and the completion listener is told. captureData is the only state shared between the two steps.
 */
package sdk.pendo.io.capture

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import sdk.pendo.io.logging.InsertLogger
import sdk.pendo.io.screenshots.BitmapStorage
import sdk.pendo.io.tuples.JsonPair
import sdk.pendo.io.tracing.CaptureTracer
import sdk.pendo.io.views.CaptureNotifier
import sdk.pendo.io.views.ViewSnapshotter
import sdk.pendo.io.listeners.BitmapCaptureListener

class CaptureScreenJob(private val listener: CompletionListener) : CoroutineScope, BitmapCaptureListener {

    /**
     * A supervisor job keeps one failed capture from cancelling the others launched from this
     * scope.
     */
    private val job = SupervisorJob()
    private var captureData: JSONArray? = null
    private val exceptionHandler = ErrorHandler(this)

    fun executeTask(activity: Activity, rootViews: HashSet<View>): Job = launch {
        runCapture(activity, rootViews)
    }

    // Snapshots the view hierarchy off the main thread, then asks for the bitmap.
    private suspend fun runCapture(activity: Activity, rootViews: HashSet<View>) {
        withContext(Dispatchers.IO) {
            try {
                CaptureTracer.markCaptureStart()
                val capturePairObj: JsonPair<JSONArray, JSONArray>? = ViewSnapshotter.snapshot(rootViews)
                // A null snapshot becomes an empty array, so storage gets a non-null array after a
                // successful snapshot.
                captureData = capturePairObj?.first() ?: JSONArray()
                CaptureNotifier.requestBitmap(activity, this@CaptureScreenJob)
            } catch (e: Exception) {
                InsertLogger.e(e, "Screen capture background operation")
            }
        }
    }

    private fun notifyListener() {
        listener.onComplete()
    }

    private fun processBitmap(bitmap: Bitmap) {
        BitmapStorage.store(captureData, bitmap)
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        processBitmap(bitmap)
        notifyListener()
    }

    /**
     * Each launch defaults to the main dispatcher, all share one parent job, and uncaught errors
     * go to ErrorHandler.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job + exceptionHandler

    interface CompletionListener {
        fun onComplete()
    }

    // Logs uncaught coroutine failures on the main dispatcher.
    class ErrorHandler(private val outer: CaptureScreenJob) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Logging is relaunched on the main dispatcher through the outer scope.
            outer.launch(Dispatchers.Main) {
                InsertLogger.e(exception)
            }
        }
    }
}

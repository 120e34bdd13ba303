package app.json2

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Try to run an async operation, invoking onError if there is an exception.
 *
 */
fun <T> CoroutineScope.tryAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (e: Exception) -> T,
    start: CoroutineStart = CoroutineStart.DEFAULT
) =
    async(context, start) {
        // Only Exception is caught; errors thrown by block still propagate.
        try {
            block()
        } catch (e: Exception) {
            // The fallback value from onError becomes the deferred's result, so await never sees
            // the exception.
            onError(e)
        }
    }

/**
 * Try to run a launch operation, invoking onError if there is an exception.
 */
fun CoroutineScope.tryLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (e: Exception) -> Unit,
    start: CoroutineStart = CoroutineStart.DEFAULT
) =
    launch(context, start) {
        try {
            block()
        } catch (e: Exception) {
            // If this is a cancellation exception, just log this
            if (e is CancellationException) {
                Log.v("ExampleApp", e.message ?: "CancellationException")
            } else {
                onError(e)
            }
        }
    }

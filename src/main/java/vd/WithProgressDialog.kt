/*
 * Builds a LiveData that recomputes through a suspending transform on each source value. The only
 * state is the Job in flight, captured by the observer lambda.
 */
package vd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [transform] in [scope] on each value of [source] and publishes its result; a newer value
 * cancels the transform still running for an older one, so only the latest result arrives.
 */
fun <T, R> withProgressDialog(
    source: LiveData<T>,
    scope: CoroutineScope,
    transform: suspend (T) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    var running: Job? = null
    result.addSource(source) { value ->
        running?.cancel()
        // LiveData.setValue must run on the main thread, so scope has to dispatch there.
        running = scope.launch { result.value = transform(value) }
    }
    return result
}

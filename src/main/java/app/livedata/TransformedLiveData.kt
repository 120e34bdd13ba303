/*
 * A LiveData that observes its source only while it has active observers. For each source value it
 * launches the suspend transformation in the given scope and posts the result, so the work can
 * finish off the main thread.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransformedLiveData<Source, Output>(
    private val scope: CoroutineScope,
    private val source: LiveData<Source>,
    private val transformation: suspend (Source) -> Output?
) : LiveData<Output?>() {

    // Each new source value cancels the pending transformation and starts a new one
    private val observer: Observer<Source> = Observer { value ->
        job?.cancel()
        job = scope.launch {
            postValue(transformation(value))
        }
    }

    private var job: Job? = null

    override fun onActive() {
        source.observeForever(observer)
    }

    override fun onInactive() {
        // The pending transformation is cancelled before the source is unhooked.
        job?.cancel()
        source.removeObserver(observer)
    }
}

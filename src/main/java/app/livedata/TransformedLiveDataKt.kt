/*
 * Extension that wraps a LiveData in a TransformedLiveData, using a scope and a suspend
 * transformation.
 */
package app.livedata

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

inline fun <Source, Output> LiveData<Source>.transformed(
    scope: CoroutineScope,
    noinline transformation: suspend (Source) -> Output?
) = TransformedLiveData(scope, this, transformation)

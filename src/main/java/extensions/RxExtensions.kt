package extensions

import androidx.lifecycle.MutableLiveData
import app.json2.setValueSafe
import io.reactivex.Maybe
import timber.log.Timber

// Rx and LiveData helpers under the names the view models import (extensions.X).

/** The value as a Maybe: empty for null. */
fun <T : Any> T?.toMaybe(): Maybe<T> = if (this == null) Maybe.empty() else Maybe.just(this)

/** Logs "[tag] message" when the Maybe succeeds; the value passes through unchanged. */
fun <T> Maybe<T>.logSuccess(tag: String, message: String): Maybe<T> =
    doOnSuccess { Timber.tag(tag).d(message) }

/** Sets the value on the main thread, or posts it from any other thread. */
fun <T> MutableLiveData<T>.updateValue(value: T) = setValueSafe(value)

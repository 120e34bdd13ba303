package app.json2

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toPublisher
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable

inline fun <T> LiveData<T>?.toObservable(lifecycleOwner: LifecycleOwner): Observable<T>
{
    // A null LiveData gives an empty Observable that completes at once instead of throwing.
    return if (this == null) Observable.empty<T>() else Observable.fromPublisher<T>(this.toPublisher(lifecycleOwner))
}

fun <T> MutableLiveData<T>.refresh()
{
    val value = this.value
    // Re-sends the current value to observers; a null value is never re-sent.
    if (value != null) this.setValueSafe(value)
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>)
{
    observe(lifecycleOwner, object : Observer<T>
    {
        override fun onChanged(value: T)
        {
            observer.onChanged(value)
            // Removed after the first delivery, so the wrapped observer gets exactly one value.
            removeObserver(this)
        }
    })
}

fun <T> MutableLiveData<T>.setValueSafe(newValue: T)
{
    // postValue is asynchronous, so off the main thread the new value is not visible immediately.
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = newValue
    else this.postValue(newValue)
}

fun <T> MutableLiveData<T>.setValueIfChanged(newValue: T)
{
    if (this.value != newValue) setValueSafe(newValue)
}

/**
 * The app's text for a string resource, read through the view model's application.
 */
fun AndroidViewModel.toTranslatedString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)

/** The helpers above called in the static form, LiveDataUtils.setValueSafe(data, value) and its other names. */
object LiveDataUtils {
    /** Sets the value at once on the main thread, else posts it. */
    fun <T> setValueSafe(data: MutableLiveData<T>, value: T) = data.setValueSafe(value)
    fun <T> set(data: MutableLiveData<T>, value: T) = data.setValueSafe(value)
    fun <T> setValue(data: MutableLiveData<T>, value: T) = data.setValueSafe(value)
    fun <T> update(data: MutableLiveData<T>, value: T) = data.setValueSafe(value)
    fun <T> updateValue(data: MutableLiveData<T>, value: T) = data.setValueSafe(value)
    fun <T> publish(data: MutableLiveData<T>, value: T) = data.setValueSafe(value)

    /** Re-sends the current value to the observers. */
    fun <T> refresh(data: MutableLiveData<T>) = data.refresh()

    /** Ends a restore: the value just put back is sent to the observers once more (it is kept). */
    fun <T> clear(data: MutableLiveData<T>) = data.refresh()

    /** Puts a flag back to false. */
    fun reset(data: MutableLiveData<Boolean>) = data.setValueSafe(false)

    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) =
        data.observe(owner, Observer { onChanged(it) })
}

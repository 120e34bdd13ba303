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

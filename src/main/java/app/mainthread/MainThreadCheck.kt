/*
 * Returns whether the caller is on the main looper. If not, the observer receives an empty
 * disposable and then an IllegalStateException, and the result is false.
 */
package app.mainthread

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}

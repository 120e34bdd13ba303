/*
 * Wraps each observer in a gate that LiveData calls instead; setValue opens every gate before
 * dispatch, a gate closes after passing one value, and a shared pending flag records a value that
 * no gate has passed yet.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (a toast, a "sent" signal): each value set is delivered once to
 * each observer then observing (so several screens can react to the same event), not again when
 * an observer re-subscribes after a configuration change. A value set while nobody has taken it yet
 * goes to the next observer. removeObserver takes the observer given to observe.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private val wrappers = CopyOnWriteArraySet<Once<in T>>()

    private inner class Once<V>(val observer: Observer<V>, taken: Boolean) : Observer<V> {
        val due = AtomicBoolean(taken)
        override fun onChanged(value: V) {
            // compareAndSet lets only the first dispatch after a setValue through; a later replay
            // of the same value finds the gate closed.
            if (due.compareAndSet(true, false)) {
                pending.set(false)
                observer.onChanged(value)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new gate starts open only while a value is pending, so LiveData's replay of a value
        // already taken is dropped.
        val once = Once(observer, pending.get())
        wrappers.add(once)
        super.observe(owner, once)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Matches either the gate itself or the observer it wraps, so callers can pass either one.
        wrappers.filter { it === observer || it.observer === observer }.forEach {
            wrappers.remove(it)
            super.removeObserver(it)
        }
        super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        wrappers.forEach { it.due.set(true) }
        super.setValue(value)
    }
}

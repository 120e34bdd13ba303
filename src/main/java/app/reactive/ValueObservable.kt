/*
 * Emits a single value to each subscriber: the observer is prepared first, then handed one freshly
 * produced value, with no completion.
 */
package app.reactive

import io.reactivex.Observable
import io.reactivex.Observer

abstract class ValueObservable<T : Any> : Observable<T>() {

    protected abstract fun produceValue(): T
    protected abstract fun prepareObserver(observer: Observer<in T>)

    override fun subscribeActual(observer: Observer<in T>) {
        prepareObserver(observer)
        observer.onNext(produceValue())
    }
}

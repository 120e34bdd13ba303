/*
 * Supplies an RxJava transformer that makes an Observable both subscribe and deliver its items on
 * the Android main thread, using the shared provider's scheduler.
 */
package app.json2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object FlowableSchedulerTransformer : SchedulerProvider() {
    fun <T> transformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { applySchedulers(it) }
    }

    private fun <T> applySchedulers(flowable: Observable<T>): ObservableSource<T> {
        return flowable
            .subscribeOn(mainThreadScheduler())
            .observeOn(mainThreadScheduler())
    }
}

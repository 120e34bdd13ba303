/*
 * Provides a Completable transformer that runs the subscription on the computation scheduler and
 * reports completion or error on the Android main thread.
 */
package app.json2

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer

object SingleSchedulerTransformer : SchedulerProvider() {
    fun transformer(): CompletableTransformer {
        return CompletableTransformer { applySchedulers(it) }
    }

    private fun applySchedulers(completable: Completable): CompletableSource {
        return completable
            .subscribeOn(computationScheduler())
            .observeOn(mainThreadScheduler())
    }
}

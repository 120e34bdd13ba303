/*
 * Wraps blocks of work in RxJava sources that run on the io scheduler when subscribed and deliver
 * their signals on the Android main thread. Each factory returns a cold source, so nothing runs
 * until subscription, and subscribeOn applies wherever it sits in the chain.
 */
package app.loans

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxWrapper {

    /**
     * The action runs once per subscription; an exception it throws arrives as onError on the main
     * thread.
     */
    fun toCompletable(action: () -> Unit): Completable {
        return Completable.fromAction(action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns a Maybe; the block signals through the emitter, and the first of onSuccess,
     * onComplete or onError ends it.
     */
    fun <T> createObservable(onSubscribe: (emitter: MaybeEmitter<T>) -> Unit): Maybe<T> {
        return Maybe.create<T>(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns an Observable, which may emit many items before onComplete or onError.
     */
    fun <T> createSingle(onSubscribe: (emitter: ObservableEmitter<T>) -> Unit): Observable<T> {
        return Observable.create<T>(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns a Single, which ends with one onSuccess or onError.
     */
    fun <T> createMaybe(onSubscribe: (emitter: SingleEmitter<T>) -> Unit): Single<T> {
        return Single.create<T>(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike toCompletable, completion comes from the block calling onComplete, so it may finish
     * from a callback after the block returns.
     */
    fun createCompletable(action: (emitter: CompletableEmitter) -> Unit): Completable {
        return Completable.create(action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }
}

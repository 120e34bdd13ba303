/*
 * Wraps nullable values in a Maybe and attaches scheduler transformers to Rx streams through
 * compose.
 */
package app.json2

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Null gives an empty Maybe that completes without a value; any other value is emitted once and
 * then the Maybe completes.
 */
inline fun <reified T : Any> maybeOrNot(value: T?): Maybe<T> =
        if (value == null) Maybe.empty<T>() else Maybe.just(
                value
                                                       )

/**
 * Each apply helper passes the stream to a transformer from the named object through compose, and
 * returns the result; the schedulers used are set by that transformer.
 */
fun <T> Observable<T>.applyMainObservable(): Observable<T> =
        this.compose(FlowableSchedulerTransformer.transformer())

fun Completable.applyComputationCompletable(): Completable =
        this.compose(SingleSchedulerTransformer.transformer())

fun <T> Maybe<T>.applyIoMaybe(): Maybe<T> =
        this.compose(ObservableSchedulerTransformer.subscribeIoObserveMain())

fun <T> Maybe<T>.applyMainMaybe(): Maybe<T> =
        this.compose(ObservableSchedulerTransformer.subscribeMainObserveMain())

// The debug/trace helpers below return the source unchanged; tag and message are not used.
fun <T> Maybe<T>.debugMaybe(tag: String, message: String): Maybe<T> =
        this

fun Completable.debugCompletable(tag: String, message: String): Completable =
        this

fun <R> Observable<R>.debugObservable(tag: String, message: String): Observable<R> =
        this

fun <R> Observable<R>.traceObservable(tag: String, message: String): Observable<R> =
        this

@Suppress("unused")
fun <R> Single<R>.debugSingle(tag: String, message: String): Single<R> =
        this

/** maybeOrNot as an extension: empty for null, else the value. */
fun <T : Any> T?.toMaybe(): Maybe<T> = if (this == null) Maybe.empty() else Maybe.just(this)

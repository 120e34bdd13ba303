package app.json2

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer

object ObservableSchedulerTransformer : SchedulerProvider() {
    /**
     * Subscribes on the IO scheduler via y and delivers on the main thread via t.
     */
    private fun <T> ioObserveMain(src: Maybe<T>): MaybeSource<T> {
        return src
            .subscribeOn(ioScheduler())
            .observeOn(mainThreadScheduler())
    }

    /**
     * Both subscription and delivery stay on the main thread, so upstream must not block.
     */
    private fun <T> mainObserveMain(src: Maybe<T>): MaybeSource<T> {
        return src
            .subscribeOn(mainThreadScheduler())
            .observeOn(mainThreadScheduler())
    }

    /**
     * Run the subscription on the IO thread and observe on the Main thread
     */
    fun <T> subscribeIoObserveMain(): MaybeTransformer<T, T> {
        return MaybeTransformer { ioObserveMain(it) }
    }

    /**
     * Run the subscription on the Main thread and observe on the Main thread
     */
    fun <T> subscribeMainObserveMain(): MaybeTransformer<T, T> {
        return MaybeTransformer { mainObserveMain(it) }
    }
}

package app.json2

import io.reactivex.n_2
import io.reactivex.r_2
import io.reactivex.s_2

object ObservableSchedulerTransformer : SchedulerProvider() {
    /**
     * Subscribes on the IO scheduler via y and delivers on the main thread via t.
     */
    private fun <T : Any> ioObserveMain(src: n_2<T>): r_2<T> {
        return src
            .y(ioScheduler())
            .t(mainThreadScheduler())
    }

    /**
     * Both subscription and delivery stay on the main thread, so upstream must not block.
     */
    private fun <T : Any> mainObserveMain(src: n_2<T>): r_2<T> {
        return src
            .y(mainThreadScheduler())
            .t(mainThreadScheduler())
    }

    /**
     * Run the subscription on the IO thread and observe on the Main thread
     */
    fun <T : Any> subscribeIoObserveMain(): s_2<T, T> {
        return s_2 { ioObserveMain(it) }
    }

    /**
     * Run the subscription on the Main thread and observe on the Main thread
     */
    fun <T : Any> subscribeMainObserveMain(): s_2<T, T> {
        return s_2 { mainObserveMain(it) }
    }
}

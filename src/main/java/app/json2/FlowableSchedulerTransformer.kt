package app.json2

import io.reactivex.t_2
import io.reactivex.w_2
import io.reactivex.x_2

object FlowableSchedulerTransformer : SchedulerProvider() {
    fun <T : Any> transformer(): x_2<T, T> {
        return x_2 { applySchedulers(it) }
    }

    private fun <T : Any> applySchedulers(flowable: t_2<T>): w_2<T> {
        // Both subscription and delivery use the main thread, so no work moves off it.
        return flowable
            .Z(mainThreadScheduler())
            .P(mainThreadScheduler())
    }
}

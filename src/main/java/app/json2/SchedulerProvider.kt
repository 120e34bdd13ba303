/*
 * Base class giving its subclasses protected access to the RxJava computation and IO schedulers
 * and the Android main-thread scheduler used by the transformers.
 */
package app.json2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class SchedulerProvider {
    protected fun computationScheduler(): Scheduler {
        return Schedulers.computation()
    }

    protected fun mainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    protected fun ioScheduler(): Scheduler {
        return Schedulers.io()
    }
}

package app.progress

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * A RxBus for progress events from the network
 * It emits messages with the identifier for progress bars to use
 */
class ProgressEventBus {
    private val subject = PublishSubject.create<ProgressEvent>()

    fun observeProgress(tag: String): Observable<ProgressEvent> {
        // Each caller sees only events for its identifier, delivered on the Android main thread
        // since network threads publish them.
        return subject.filter { matchesTag(tag, it) }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun matchesTag(tag: String, event: ProgressEvent): Boolean {
        return event.progressIdentifier == tag
    }

    fun publish(event: ProgressEvent) {
        // A PublishSubject keeps no history, so subscribers miss any events sent before they
        // subscribe.
        subject.onNext(event)
    }
}

package bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Relays session pause and resume events to their subscribers. */
class SessionEventBus {
    private val subject: PublishSubject<SessionEvent> = PublishSubject.create()

    val eventStream: Observable<SessionEvent> get() = subject

    fun dispatch(event: SessionEvent) = subject.onNext(event)

    companion object {
        @JvmField
        var instance: SessionEventBus? = null
    }
}

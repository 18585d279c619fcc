package bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Relays requests to the home screen (HomeActivityEvent) to its subscribers. */
class HomeActivityEventBus {
    private val subject: PublishSubject<HomeActivityEvent> = PublishSubject.create()

    val eventStream: Observable<HomeActivityEvent> get() = subject

    fun dispatch(event: HomeActivityEvent) = subject.onNext(event)

    companion object {
        @JvmField
        var instance: HomeActivityEventBus? = null
    }
}

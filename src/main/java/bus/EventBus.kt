package bus

import io.reactivex.subjects.PublishSubject

/** The app-wide settings event bus: post() hands each event to the subject's subscribers. */
class EventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    /** The follow and favourite changes posted on the bus. */
    val observable: io.reactivex.Observable<events.FavouriteEvent>
        get() = subject.ofType(events.FavouriteEvent::class.java)

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance

        @JvmStatic
        fun getDefault(): EventBus = instance

        @JvmStatic
        fun getSharedInstance(): EventBus = instance
    }
}

package bus

import io.reactivex.subjects.PublishSubject

/** The app-wide settings event bus: post() hands each event to the subject's subscribers. */
class EventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance

        @JvmStatic
        fun getDefault(): EventBus = instance
    }
}

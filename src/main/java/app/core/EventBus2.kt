package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide bus of content events (a post created, a notification list update ...). */
class EventBus2 private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()
    val events: Observable<Any> get() = subject

    fun post(event: Any) = subject.onNext(event)

    companion object {
        private val instance = EventBus2()

        @JvmStatic
        fun get(): EventBus2 = instance

        @JvmStatic
        fun getInstance(): EventBus2 = instance
    }
}

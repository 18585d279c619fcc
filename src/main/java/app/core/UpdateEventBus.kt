package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide bus of content events (a post created, a notification list update ...). */
class UpdateEventBus private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()
    val events: Observable<Any> get() = subject

    fun post(event: Any) = subject.onNext(event)

    companion object {
        private val instance = UpdateEventBus()

        @JvmStatic
        fun get(): UpdateEventBus = instance

        @JvmStatic
        fun getInstance(): UpdateEventBus = instance
    }
}

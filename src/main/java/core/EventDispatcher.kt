package core

import io.reactivex.subjects.PublishSubject

/**
 * App-wide event dispatcher: senders create the shared instance lazily and post events
 * (profile/site links, integration results, login state); subscribers listen on subject.
 */
class EventDispatcher {
    var subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmStatic
        var instance: EventDispatcher? = null
    }

    fun dispatch(event: Any) {
        try {
            subject.onNext(event)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun post(event: Any) = dispatch(event)
}

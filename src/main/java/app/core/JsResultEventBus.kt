package app.core

import io.reactivex.subjects.PublishSubject

/** Relays script results of alert web views (JsResultEvent) to whoever subscribes. */
class JsResultEventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmField
        var instance: JsResultEventBus? = null
    }

    fun post(event: Any) {
        subject.onNext(event)
    }
}

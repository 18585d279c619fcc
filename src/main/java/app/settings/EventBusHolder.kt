package app.settings

import io.reactivex.subjects.PublishSubject

/** Relays the config-ready event. One process-wide subject. */
class EventBusHolder {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = EventBusHolder()

        @JvmStatic
        fun getInstance(): EventBusHolder = instance
    }
}

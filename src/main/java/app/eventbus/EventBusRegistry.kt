package app.eventbus

import io.reactivex.subjects.PublishSubject

/** Relays the config's event and feed flags. One process-wide subject. */
class EventBusRegistry {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = EventBusRegistry()

        @JvmStatic
        fun getInstance(): EventBusRegistry = instance
    }
}

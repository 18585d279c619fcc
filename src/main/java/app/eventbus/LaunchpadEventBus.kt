package app.eventbus

import io.reactivex.subjects.PublishSubject

/** Relays launchpad-enabled changes. One process-wide subject. */
class LaunchpadEventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = LaunchpadEventBus()

        @JvmStatic
        fun getInstance(): LaunchpadEventBus = instance
    }
}

/*
 * The companion creates the one bus eagerly, so getInstance always returns the same object;
 * callers emit and subscribe on subject itself.
 */
package app.eventbus

import io.reactivex.subjects.PublishSubject

/** Relays feedback-enabled changes. One process-wide subject. */
class PrimaryEventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = PrimaryEventBus()

        @JvmStatic
        fun getInstance(): PrimaryEventBus = instance
    }
}

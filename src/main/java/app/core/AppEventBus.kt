package app.core

import io.reactivex.subjects.PublishSubject

/**
 * The app-wide event bus: network state events (NetworkMonitor posts NETWORK_ONLINE /
 * NETWORK_OFFLINE) and the start-up events the splash dispatches.
 */
class AppEventBus {

    enum class AppEvent { NETWORK_ONLINE, NETWORK_OFFLINE }

    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val networkStateSubject: PublishSubject<Any> get() = subject

    /** Posts an event to the bus's subscribers (each acts on the kinds it knows). */
    fun dispatch(event: Any) {
        subject.onNext(event)
    }

    companion object {
        private val bus = AppEventBus()

        @JvmStatic
        fun getBus(): AppEventBus = bus

        @JvmStatic
        fun getInstance(): AppEventBus = bus

        @JvmStatic
        fun events(): AppEventBus = bus
    }
}

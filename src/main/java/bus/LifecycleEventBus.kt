/*
 * Each dispatched LifecycleEvent reaches only current subscribers, and later subscribers miss
 * earlier events. instance starts null and is used only once something assigns it.
 */
package bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Relays app lifecycle events (background / foreground) to their subscribers. */
class LifecycleEventBus {
    private val subject: PublishSubject<LifecycleEvent> = PublishSubject.create()

    val eventStream: Observable<LifecycleEvent>? get() = subject

    fun dispatch(event: LifecycleEvent) = subject.onNext(event)

    companion object {
        @JvmField
        var instance: LifecycleEventBus? = null
    }
}

package events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Carries reward store events to the screens that listen (one bus, made on first use). */
class RewardStoreEventBus {
    private val subject = PublishSubject.create<RewardStoreEvent>()

    fun post(event: RewardStoreEvent) = subject.onNext(event)

    fun events(): Observable<RewardStoreEvent> = subject

    companion object {
        @Volatile
        @JvmStatic
        var instance: RewardStoreEventBus? = null
    }
}

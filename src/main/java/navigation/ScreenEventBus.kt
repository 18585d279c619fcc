package navigation

import io.reactivex.subjects.PublishSubject

/** The app-wide bus that screens post [ScreenEvent]s to and hosts listen on; callers create [instance] on first use. */
class ScreenEventBus {
    val events: PublishSubject<ScreenEvent> = PublishSubject.create()

    fun post(event: ScreenEvent) = events.onNext(event)

    companion object {
        @JvmField
        @Volatile
        var instance: ScreenEventBus? = null
    }
}

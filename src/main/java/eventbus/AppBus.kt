package eventbus

import io.reactivex.subjects.PublishSubject

/**
 * The app's user event bus: post() hands each event (UserRefreshEvent ...) to the subscribers.
 */
class AppBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        private val instance = AppBus()

        @JvmStatic
        fun getInstance(): AppBus = instance
    }
}

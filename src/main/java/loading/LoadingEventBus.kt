package loading

import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus for loading-finished signals of a content screen: screens post to and subscribe to [subject].
 */
class LoadingEventBus private constructor() {

    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = LoadingEventBus()

        @JvmStatic
        fun getInstance(): LoadingEventBus = instance
    }
}

package like

import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus for like or unlike of a content: screens post to and subscribe to [subject].
 */
class LikeEventBus private constructor() {

    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = LikeEventBus()

        @JvmStatic
        fun getInstance(): LikeEventBus = instance
    }
}

package eventbus

import io.reactivex.subjects.PublishSubject

/** Posts FinishEvent to the screens that close on it (the home shell). */
class FinishNotifier private constructor() {
    @JvmField
    val subject: Any = PublishSubject.create<Any>()

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { FinishNotifier() }

        @JvmStatic
        fun getInstance(): FinishNotifier = instance
    }
}

package notifier

import io.reactivex.subjects.PublishSubject

/** Posts ViewReadyEvent once a screen's views are laid out. */
class ViewReadyNotifier private constructor() {
    @JvmField
    val subject: Any = PublishSubject.create<Any>()

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { ViewReadyNotifier() }

        @JvmStatic
        fun getInstance(): ViewReadyNotifier = instance
    }
}

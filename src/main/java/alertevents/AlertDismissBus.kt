package alertevents

import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when an alert banner is dismissed. */
class AlertDismissBus private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val INSTANCE = AlertDismissBus()

        @JvmStatic
        fun getInstance(): AlertDismissBus = INSTANCE
    }
}

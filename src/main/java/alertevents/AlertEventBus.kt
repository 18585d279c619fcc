package alertevents

import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when an alert banner is shown, so that open screens make room for it. */
class AlertEventBus private constructor() {
    val alertSubject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val INSTANCE = AlertEventBus()

        @JvmStatic
        fun getInstance(): AlertEventBus = INSTANCE
    }
}

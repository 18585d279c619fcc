package U3

import app.core.AlertEvent
import io.reactivex.subjects.PublishSubject

/** App-wide relay of alert events (reply opened, sites refreshed ...) to the screens that listen. */
class AlertHub {
    val alerts: PublishSubject<AlertEvent> = PublishSubject.create()

    companion object {
        private val instance = AlertHub()

        @JvmStatic
        fun getInstance(): AlertHub = instance
    }
}

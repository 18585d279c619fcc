package alerts

import app.core.AlertEvent
import app.core.MenuHoverListener
import app.prefs.UserPrefs

/** Keeps the screens' alert banners in step once the unread alerts changed. */
class AlertCenter private constructor() {

    /** Tells the screens to refresh their banners when no unread alert is left. */
    fun onAlertsUpdated() {
        if (UserPrefs.getAlertCount() <= 0) {
            val event = AlertEvent()
            event.hide = true
            MenuHoverListener.getInstance().dispatch(event)
        }
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { AlertCenter() }

        @JvmStatic
        fun getInstance(): AlertCenter = instance
    }
}

package tracking

import android.util.Log

/** Logs an analytics event (category, action, label) for the app's analytics provider. */
object EventTracker {
    @JvmStatic
    fun logEvent(category: String, action: String, label: String) {
        Log.i("EventTracker", "$category/$action: $label")
    }
}

/*
 * Logs screen views to Firebase Analytics through one shared instance. The FirebaseAnalytics
 * object is read from the app context holder on each access rather than kept in a field.
 */
package analytics

import android.app.Activity
import android.os.Bundle
import appcontext.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events and screen views to Firebase Analytics. */
class AnalyticsManager private constructor() {

    val analytics: FirebaseAnalytics
        get() = AppContextHolder.instance.analytics

    fun logScreenView(activity: Activity?, screenName: String, screenClass: String?) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        // An explicit screenClass wins. Otherwise the activity's simple class name is used, and
        // with neither the key holds null.
        bundle.putString("screen_class", screenClass ?: activity?.javaClass?.simpleName)
        analytics.logEvent("screen_view", bundle)
    }

    companion object {
        @JvmField
        val instance: AnalyticsManager = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}

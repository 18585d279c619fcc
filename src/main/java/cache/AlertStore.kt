package cache

import android.content.Context
import appcontext.AppContextHolder

/** The unread alerts as last fetched, kept on the device as JSON for the alerts sheet. */
class AlertStore private constructor() {
    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { AlertStore() }
        private val prefs get() = AppContextHolder.instance.getSharedPreferences("alert_store", Context.MODE_PRIVATE)

        @JvmStatic
        fun getInstance(): AlertStore = instance

        /** The stored alerts JSON, or null when none was stored. */
        @JvmStatic
        fun getAlertsJson(): String? = prefs.getString("alertData", null)

        @JvmStatic
        fun saveAlertsJson(json: String?) = prefs.edit().putString("alertData", json).apply()
    }
}

package app.helper

import cache.AlertStore
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import app.config.tasks.DatabaseTaskRunner

/** The core home cache: the unread alerts' JSON ("alertData") and the other cached home sections. */
class AppPreferences private constructor() {
    /** The cached unread alerts as JSON, null when none were cached. */
    val cachedAlertData: String? get() = AlertStore.getAlertsJson()

    /** Stores a cached home section; the alerts go where the alerts sheet reads them. */
    fun saveHomeCaching(homeCaching: HomeCaching) {
        if (homeCaching.type == "alertData") AlertStore.saveAlertsJson(homeCaching.data)
        else DatabaseTaskRunner.saveHomeCaching(homeCaching)
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { AppPreferences() }

        @JvmStatic
        fun getInstance(): AppPreferences = instance
    }
}

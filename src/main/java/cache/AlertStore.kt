package cache

/** The unread alerts as last fetched, kept on the device as JSON for the alerts sheet. */
class AlertStore private constructor() {
    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { AlertStore() }

        @JvmStatic
        fun getInstance(): AlertStore = instance

        /** The stored alerts JSON (the "alertData" home cache row that the alerts fetch writes), or null when none was stored. */
        @JvmStatic
        fun getAlertsJson(): String? = app.config.tasks.DatabaseTaskRunner.getCachedAlertData()

        @JvmStatic
        fun saveAlertsJson(json: String?) = app.config.tasks.DatabaseTaskRunner.saveHomeCaching(com.oblalin.aurora.commons.database.core.tables.HomeCaching("alertData", json))
    }
}

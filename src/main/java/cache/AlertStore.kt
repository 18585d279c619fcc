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

        /** The stored unread alerts as items of [type] (the sheet's row family), empty when none are stored. */
        @JvmStatic
        fun <T> getAlerts(type: Class<T>): ArrayList<T> {
            val json = getAlertsJson()
            if (json.isNullOrBlank()) return ArrayList()
            return com.google.gson.Gson().fromJson(json, com.google.gson.reflect.TypeToken.getParameterized(ArrayList::class.java, type).type)
        }

        /**
         * On the main thread, each time an alerts fetch has stored a changed number of unread alerts (the
         * AlertEvent with alertCountSuccess that ApiResponseCallback dispatches).
         */
        @JvmStatic
        fun alertsLoaded(): io.reactivex.Observable<app.core.AlertEvent> =
            @Suppress("UNCHECKED_CAST")
            (app.core.MenuHoverListener.getInstance().webView as io.reactivex.subjects.PublishSubject<Any>)
                .ofType(app.core.AlertEvent::class.java).filter { it.alertCountSuccess }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}

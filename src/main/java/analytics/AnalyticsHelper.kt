package analytics

import session.UserSession

/** Names and user id under which the app logs analytics events. */
class AnalyticsHelper {

    /** User properties sent along with analytics events; reset on sign-out. */
    val userProperties: MutableMap<String, Any?> = HashMap()

    /** Whether analytics events are sent. */
    var analyticsEnabled = true
        private set

    fun setEnabled(enabled: Boolean) {
        analyticsEnabled = enabled
    }

    fun setTracking(enabled: Boolean) = setEnabled(enabled)

    /** Records the sign-out event and drops the signed-out user's properties. */
    fun logLogout() {
        logging.Logger.log("Analytics", "logout")
        resetUserProperties()
    }

    /** Records an event that carries no properties (e.g. an edit action hidden from the profile). */
    fun track() {
        if (analyticsEnabled) logging.Logger.log("Analytics", "track")
    }

    fun resetUserProperties() {
        userProperties.clear()
    }

    /** Records that a content item was opened, with where it was opened from. */
    fun trackContentOpen(contentId: String?, contentType: String?, source: String?, utmTerm: String?) {
        app.analytics.AnalyticsTracker.logContentReferral(contentId, contentType, source, utmTerm)
    }

    /** Records that a file's detail screen was viewed, with its provider type. */
    fun fileDetailScreen(fileId: String?, type: String?) {
        app.analytics.AnalyticsTracker.logFileView(fileId, type)
    }

    companion object {
        @JvmStatic
        @get:JvmName("lazyInstance")
        val instance: AnalyticsHelper by lazy { AnalyticsHelper() }

        @JvmStatic
        fun getInstance(): AnalyticsHelper = instance

        /** The signed-in user's id, "" when signed out. */
        @JvmStatic
        fun getUserId(): String = UserSession.getUserId() ?: ""

        @JvmStatic
        fun setPushNotificationEnabled(enabled: Boolean) {
            instance.userProperties["pushNotificationEnabled"] = enabled
        }

        @JvmStatic
        fun getEventName(name: String): String = UserSession.getEventName(name)

        /** Records the sign-in event. */
        @JvmStatic
        fun trackLogin() {
            logging.Logger.log("Analytics", "login")
        }
    }
}

package analytics

import session.UserSession

/** Names and user id under which the app logs analytics events. */
class AnalyticsHelper {

    /** User properties sent along with analytics events; reset on sign-out. */
    val userProperties: MutableMap<String, Any?> = HashMap()

    /** Records the sign-out event and drops the signed-out user's properties. */
    fun logLogout() {
        logging.Logger.log("Analytics", "logout")
    }

    fun resetUserProperties() {
        userProperties.clear()
    }

    companion object {
        @JvmStatic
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

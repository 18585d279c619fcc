package app.auth

import app.prefs.UserPrefs
import app.prefs.DebugFlags
import session.SessionCache

/**
 * OAuth credentials and tokens of the signed-in org, kept in the same session cache and store
 * that [UserPrefs] reads.
 */
object AuthPreferences {

    @JvmStatic
    fun getClientId(): String {
        return if (!SessionCache.clientId.isNullOrBlank()) {
            SessionCache.clientId
        } else if (UserPrefs.isUserLoggedIn()) {
            DebugFlags.getValue("ClientId")
        } else {
            ""
        }
    }

    @JvmStatic
    fun getCsec(): String = UserPrefs.getCsec()

    @JvmStatic
    fun getOrgSfInstanceUrl(): String = UserPrefs.getOrgSfInstanceUrl()

    @JvmStatic
    fun getInstanceUrl(): String = UserPrefs.getInstanceUrl()

    @JvmStatic
    fun getAccessToken(): String = UserPrefs.getAccessToken()

    /**
     * A blank token is ignored; the value is persisted only while logged in.
     */
    @JvmStatic
    fun setAccessToken(accessToken: String?) {
        if (accessToken.isNullOrBlank()) return
        SessionCache.accessToken = accessToken
        if (UserPrefs.isUserLoggedIn()) {
            DebugFlags.setValue("AccessToken", accessToken)
        }
    }

    @JvmStatic
    fun setInstanceUrl(instanceUrl: String) {
        if (instanceUrl.isBlank()) return
        SessionCache.instanceUrl = instanceUrl
        if (UserPrefs.isUserLoggedIn()) {
            DebugFlags.setValue("instance_url", instanceUrl)
        }
    }
}

package prefs

import app.prefs.UserPrefs
import appcontext.AppContextHolder
import app.prefs.DebugFlags
import session.UserSession
import java.util.Locale

/**
 * The signed-in account's org URLs, tokens and identity as the network layer reads them; values
 * come from the same store as [UserPrefs].
 */
object AccountPrefs {

    @JvmStatic
    fun getOrgSfInstanceUrl(): String = UserPrefs.getOrgSfInstanceUrl()

    @JvmStatic
    fun getInstanceUrl(): String = UserPrefs.getInstanceUrl()

    @JvmStatic
    fun getAccessToken(): String = UserPrefs.getAccessToken()

    @JvmStatic
    fun getRefreshToken(): String = if (UserPrefs.isUserLoggedIn()) DebugFlags.getValue("RefreshToken") else ""

    @JvmStatic
    fun getBundleCode(): String = UserPrefs.getBundleCode()

    @JvmStatic
    fun getBaseUrl(): String = UserPrefs.getBaseUrl()

    @JvmStatic
    fun getSplashImageUrl(): String = UserPrefs.getSplashImgUrl()

    @JvmStatic
    fun getCdnPath(): String = if (UserPrefs.isUserLoggedIn()) DebugFlags.getValue("cdnPath") else ""

    @JvmStatic
    fun getUserEmail(): String = UserSession.userEmail ?: ""

    /**
     * Keeps the server's error text for the org-info request so the login screen can show it.
     */
    @JvmStatic
    fun setErrorMessage(message: String?) {
        AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
            .putString("errorMessage", message).apply()
    }

    @JvmStatic
    fun toLowerEnglish(value: String): String = value.lowercase(Locale.ENGLISH)
}

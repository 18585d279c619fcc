package app.prefs

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/**
 * The app's key-value preferences: saved tokens and the signed-in email, the theme mode.
 */
object AppPreferences {

    @JvmStatic
    fun getInstance(): AppPreferences = this

    /** The signed-in user's id, or null when nobody is signed in. */
    @JvmStatic
    fun getCurrentUser(): String? = if (UserPrefs.isUserLoggedIn()) config.AppConfig.getCurrentUserId() else null

    /** The app's main settings file, where the config and sign-in write (app_type, feature switches ...). */
    @JvmStatic
    val preferences: SharedPreferences
        get() = app.events2.AppSettings.mainPrefs

    /** The preferences file (read by callers as getInstance().appPreferences). */
    @JvmStatic
    val appPreferences: SharedPreferences
        get() = preferences

    @JvmStatic
    val mainPrefs: SharedPreferences
        get() = preferences

    /** Which attachments the composer offers ("none", "images" or all), from the app config. */
    @JvmStatic
    val locationEnabled: String
        get() = preferences.getString("locationEnabled", "") ?: ""

    /** Whether files may be uploaded (the org's setting, as text). */
    @JvmStatic
    fun setAllowFileUpload(allowFileUpload: String?) = preferences.edit().putString("allowFileUpload", allowFileUpload).apply()

    /** True once an app variant has been stored (see AppHelper.setAppType). */
    @JvmStatic
    fun isConfigured(): Boolean = preferences.contains("app_type")

    fun saveString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = preferences.getString(key, "")

    fun getStringValue(key: String): String? = getString(key)

    operator fun get(key: String): String? = getString(key)

    fun getEmail(): String = getString("email") ?: ""

    /** The theme chosen (0 follows the system, 1 light, 2 dark), under the name the screens read at their start ("darkMode"). */
    fun setThemeMode(mode: Int) {
        preferences.edit().putInt("darkMode", mode).apply()
    }

    @JvmStatic
    fun getThemeMode(): Int = preferences.getInt("darkMode", 0)

    @JvmStatic
    fun getPrimaryColor(): Int = UserPrefs.getBrandColorValue()

    /** The signed-in user's offset from UTC in milliseconds, as the profile gave it. */
    @JvmStatic
    fun getTimeOffset(): Long = UserPrefs.getCurrentUserTimeZone()

    /** The signed-in user's time zone name (e.g. "Europe/Paris"). */
    @JvmStatic
    fun getTimeZoneId(): String = UserPrefs.getUserTimezoneName()

    /** Branding values are persisted only for a signed-in user. */
    @JvmStatic
    fun hasStoredBranding(): Boolean = UserPrefs.isUserLoggedIn()

    // Feature switches and connected accounts from the config calls (ConfigResponseCallback),
    // kept in the same file through the settings' preferences instance.
    private val settings: app.settings.AppPreferences get() = app.settings.AppPreferences.getPrefsInstance()

    @JvmStatic
    fun putString(key: String, value: String?) = saveString(key, value)

    @JvmStatic
    fun saveAllowFileUpload(setting: String?) = app.settings.AppPreferences.setFileUploadSetting(setting)

    fun setFeedbackEnabled(enabled: Boolean) = settings.setFeedbackEnabled(enabled)
    fun setLaunchpadEnabled(enabled: Boolean) = settings.setLaunchpadEnabled(enabled)
    fun setNativeVideoEnabled(enabled: Boolean) = settings.setNativeVideoEnabled(enabled)
    fun setEmailProductResearch(enabled: Boolean) = settings.setEmailProductResearch(enabled)
    fun setCrmEnabled(enabled: Boolean) = settings.setCrmEnabled(enabled)
    fun setConfluenceEnabled(enabled: Boolean) = settings.setConfluenceEnabled(enabled)
    // Also under "hasConnectedBoxAccount" in the settings file, where the sfcore file detail (ProviderUtils) reads it.
    fun setHasConnectedBoxAccount(connected: Boolean) = settings.setHasConnectedBoxAccount(connected).also { preferences.edit().putBoolean("hasConnectedBoxAccount", connected).apply() }
    fun setHasConnectedDropboxAccount(connected: Boolean) = settings.setHasConnectedDropboxAccount(connected)
    fun setHasConnectedGoogleDriveAccount(connected: Boolean) = settings.setHasConnectedGoogleDriveAccount(connected)
    fun setHasConnectedConfluenceAccount(connected: Boolean?) = settings.setHasConnectedConfluenceAccount(connected == true)

    /** Whether the org has Confluence set up at all (the org info names a connection state only then). */
    fun setConfluenceConfigured(configured: Boolean) = preferences.edit().putBoolean("isConfluenceConfigured", configured).apply()
    fun setHasConnectedSharePointAccount(connected: Boolean) = settings.setHasConnectedSharePointAccount(connected)
    fun setHasConnectedOneDriveAccount(connected: Boolean) = settings.setHasConnectedOneDriveAccount(connected)

    // ---- Sign-in and start-up state read by App and the splash (SplashActivity, SplashLaunchRunnable).

    /** A user is signed in (the flag that sign-in sets and sign-out clears). */
    @JvmStatic
    fun isLoggedIn(): Boolean = UserPrefs.isUserLoggedIn()

    /** The session's access token, "" when signed out. */
    @JvmStatic
    fun getSessionToken(): String = UserPrefs.getAccessToken()

    /** The push token: cached for the session, else stored for a signed-in user, else "". */
    @JvmStatic
    fun getFcmToken(): String = if (!session.SessionCache.fcmToken.isNullOrBlank()) {
        session.SessionCache.fcmToken
    } else if (UserPrefs.isUserLoggedIn()) {
        DebugFlags.getValue("fcmToken")
    } else {
        ""
    }

    @JvmStatic
    fun isPasscodeEnabled(): Boolean = UserPrefs.isPinEnabled()

    private fun startupFlags(): SharedPreferences =
        AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

    /** Org status flags stored from the org info (UserPrefs.setMaintenanceModeEnabled ...). */
    @JvmStatic
    fun isMaintenanceMode(): Boolean = startupFlags().getBoolean("isMaintenanceModeEnabled", false)

    @JvmStatic
    fun isSegmentationInProgress(): Boolean = startupFlags().getBoolean("issegmentationInProgress", false)

    @JvmStatic
    fun isSegmentFailed(): Boolean = startupFlags().getBoolean("segmentFailed", false)

    @JvmStatic
    fun getSegmentFailedMessage(): String = startupFlags().getString("segmentFailedMessage", "") ?: ""

    /** The user's active status as the server gave it ("InActive" for a deactivated user). */
    @JvmStatic
    fun getSalesforceEmail(): String = UserPrefs.getUserActive()

    /** Drops the session values cached in memory, so they are read again from the store. */
    @JvmStatic
    fun resetSession() = session.SessionCache.clear()

    @JvmStatic
    fun getUserEmail(): String = getEmail()

    /** The authorization code stored at sign-in. */
    @JvmStatic
    fun getAuthCode(): String = config.AppConfig.getCode()

    /** Pending or expired sign-in states, cleared by clearLoginState. */
    @JvmStatic
    fun isAuthExpired(): Boolean = preferences.getBoolean("authExpired", false)

    @JvmStatic
    fun isTokenPending(): Boolean = preferences.getBoolean("tokenPending", false)

    @JvmStatic
    fun isSessionPending(): Boolean = preferences.getBoolean("sessionPending", false)

    @JvmStatic
    fun clearLoginState() {
        preferences.edit().remove("authExpired").remove("tokenPending").remove("sessionPending").apply()
    }

    /** Whether a OneDrive account is connected. */
    fun isOneDriveEnabled(): Boolean = settings.preferences.getBoolean("connectedoneDriveAccount", false)

    /** Which files may be attached ("none", "images", "media" or any), from the app config. */
    fun getAttachmentType(): String = app.settings.AppPreferences.fileUploadSetting ?: "none"

    /** Whether videos may be attached as media (native video on). */
    fun isMediaEnabled(): Boolean = settings.preferences.getBoolean("nativeVideoEnabled", false)
}

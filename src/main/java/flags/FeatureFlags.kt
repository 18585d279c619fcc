package flags

import android.content.SharedPreferences
import app.events2.AppSettings

/**
 * The organisation's feature switches, as the app config stored them; each answers its default
 * (off) when the config has not set it.
 */
object FeatureFlags {
    @JvmStatic
    val preferences: SharedPreferences get() = AppSettings.mainPrefs

    /** Whether the feature-flag service is in use. */
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun isRestrictedUser(): Boolean = preferences.getBoolean("isRestrictedUser", false)

    @JvmStatic
    fun isRecognitionHubEnabled(): Boolean = AppSettings.isRecognitionHubEnabled()

    /** The user's recognition is ready (the config's recognitionUserReady, as the app stored it): awards show. */
    @JvmStatic
    fun isAwardsEnabled(): Boolean = AppSettings.isRecognitionUserReady()
}

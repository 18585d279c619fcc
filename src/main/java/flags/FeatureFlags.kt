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

    /** Whether the feature-flag service is in use (the stand-in answers defaults). */
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun isRestrictedUser(): Boolean = preferences.getBoolean("isRestrictedUser", false)

    @JvmStatic
    fun isRecognitionHubEnabled(): Boolean = AppSettings.isRecognitionHubEnabled()

    @JvmStatic
    fun isAwardsEnabled(): Boolean = preferences.getBoolean("isAwardsEnabled", false)
}

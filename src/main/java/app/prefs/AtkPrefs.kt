package app.prefs

import android.content.SharedPreferences
import app.events2.AppSettings

/**
 * The app's main settings file, where the signed-in user's permission flags are kept.
 */
object AtkPrefs {
    @JvmStatic
    val mainPrefs: SharedPreferences
        get() = AppSettings.mainPrefs
}

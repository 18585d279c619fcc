package prefs

import android.content.SharedPreferences
import app.prefs.AppPreferences

/** The app's settings, read from its preferences file. */
object SettingsStore {

    @JvmStatic
    val preferences: SharedPreferences
        get() = AppPreferences.preferences
}

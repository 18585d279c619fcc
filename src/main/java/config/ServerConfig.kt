package config

import app.prefs.UserPrefs

/** The backend's addresses from the stored config. */
object ServerConfig {
    @JvmStatic
    fun getBaseUrlInternal(): String = UserPrefs.getBaseUrlInternal()
}

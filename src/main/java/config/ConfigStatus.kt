package config

import app.prefs.UserPrefs

/** Whether the org config (delivered at sign-in and stored) can be read. */
object ConfigStatus {
    @JvmStatic
    fun isReady(): Boolean = UserPrefs.isUserLoggedIn()
}

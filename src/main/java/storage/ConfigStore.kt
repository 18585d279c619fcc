package storage

import app.prefs.DebugFlags

/**
 * Read access to the persisted config values that UserPrefs stores for a signed-in user.
 */
object ConfigStore {

    @JvmStatic
    fun getInstance(): ConfigStore = this

    @JvmStatic
    fun getValue(key: String): String = DebugFlags.getValue(key)
}

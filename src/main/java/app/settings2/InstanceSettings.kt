package app.settings2

import app.prefs.UserPrefs

/** The signed-in org's instance settings. */
object InstanceSettings {
    @JvmStatic
    fun getInstanceUrl(): String = UserPrefs.getInstanceUrl()
}

package startup

import appcontext.AppContextHolder

/**
 * Start-up markers. "homeFirstLaunch" is set while a home screen is starting itself, so the splash
 * then does not start it a second time.
 */
object LogTag {

    private fun prefs() = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", 0)

    @JvmStatic
    fun isHomeFirstLaunch(): Boolean = prefs().getBoolean("homeFirstLaunch", false)
}

package session

import app.events2.AppSettings
import appcontext.AppContextHolder
import config.AppConfig

/** The signed-in session as the zeus screens read it: the app mode, theme colour, names and counts. */
object SessionManager {

    @JvmStatic
    val instance: SessionManager get() = this

    /** The app variant (1 sfcore, 2 zeus). */
    val mode: Int get() = AppContextHolder.instance.appType

    /** The analytics callback of the host app, when one is set. */
    val analyticsProvider: Any? get() = AppContextHolder.instance.apiServiceCallBack

    /** The screen listening for session changes, if any. */
    @JvmStatic
    var listener: Any? = null

    /** Pending actions (surveys) of the user. */
    @JvmStatic
    fun getActionCount(): Int = AppSettings.getSurveyCount()

    @JvmStatic
    fun getThemeColor(): Int = AppConfig.getBrandColor()

    /** The name the app shows itself under. */
    @JvmStatic
    fun getDisplayName(): String = AppSettings.getAppName()
}

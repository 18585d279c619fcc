package theme

import android.graphics.Color
import app.prefs.UserPrefs

/**
 * The app's theme colours: the default brand colour and the configured primary colours.
 */
object ThemeColors {

    /** Brand colour used when none is configured, as "#RRGGBB". */
    private const val DEFAULT_PRIMARY_COLOR = "#1B6FB8"

    /** The dark-mode link colour given by the config, if any. */
    @JvmField
    var primaryDarkModeLinkColor: String? = null

    @JvmStatic
    fun getDefaultPrimaryColor(): String = DEFAULT_PRIMARY_COLOR

    @JvmStatic
    fun primaryColor(): Int = UserPrefs.getBrandColorValue()
}

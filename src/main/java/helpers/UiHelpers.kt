package helpers

import java.util.Locale

/** Small UI helpers: the accent colour and analytics event names. */
object UiHelpers {

    @JvmStatic
    fun getAccentColor(): Int = config.AppConfig.getAccentColor()

    /** The analytics event name for a screen: lower case, words joined by underscores. */
    @JvmStatic
    fun toEventName(screen: String?): String =
        (screen ?: "").trim().lowercase(Locale.ENGLISH).replace(Regex("[^a-z0-9]+"), "_")
}

package util

import config.AppConfig
import java.util.Locale

/** Value checks and the brand colour for the search rows. */
object CommonFunctions {
    @JvmStatic
    fun isValidValue(value: String?): Boolean = AppConfig.isValidString(value)

    @JvmStatic
    fun toLowerLocale(value: String): String = value.lowercase(Locale.getDefault())

    @JvmStatic
    fun getBrandColor(): Int = AppConfig.getBrandColor()
}

package app.settings2

import java.util.Locale

/** Text checks used by the settings and feed screens. */
object SettingsAppUtils {
    /** Not null and not only whitespace. */
    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = !value.isNullOrBlank()

    /** Present and, for text, neither blank nor the text "null". */
    @JvmStatic
    fun isValidValue(value: Any?): Boolean = validation.isValidValue(value)

    /** The text in lower case by English rules, whatever the device locale. */
    @JvmStatic
    fun toLowerEnglish(value: String?): String = (value ?: "").lowercase(Locale.ENGLISH)
}

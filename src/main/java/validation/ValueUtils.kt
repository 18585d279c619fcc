package validation

import theme.ThemeColors
import java.util.Locale

/** Checks and normal forms for values read from prefs and server responses. */
object ValueUtils {

    /** Present and, for text, neither blank nor the text "null". */
    @JvmStatic
    fun isValidValue(value: Any?): Boolean =
        value != null && (value !is CharSequence || (value.isNotBlank() && value.toString() != "null"))

    @JvmStatic
    fun isNotEmptyAndNotNull(value: String?): Boolean = !value.isNullOrEmpty()

    /** Trimmed and lower-cased (English rules), "" for null. */
    @JvmStatic
    fun normalize(value: String?): String = value?.trim()?.lowercase(Locale.ENGLISH) ?: ""

    @JvmStatic
    fun getDefaultPrimaryColor(): String = ThemeColors.getDefaultPrimaryColor()
}

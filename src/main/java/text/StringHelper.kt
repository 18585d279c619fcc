package text

import java.util.Locale

/** String helpers. */
object StringHelper {

    /** Joins the parts' texts in order; a null part is written as "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** Replaces every match of the regular expression in input. */
    @JvmStatic
    fun replaceAll(regex: String, input: String, replacement: String): String = input.replace(Regex(regex), replacement)

    @JvmStatic
    fun toLowerEnglish(value: String): String = value.lowercase(Locale.ENGLISH)

    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = !value.isNullOrBlank()
}

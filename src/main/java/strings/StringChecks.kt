/*
 * Checks values from the server: isValid and its ID, image and string aliases reject null, blank
 * and any casing of "null", while isNotBlank accepts the text "null".
 */
package strings

/** Checks of strings from the server ("null" counts as empty). */
object StringChecks {
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrBlank() && !value.equals("null", ignoreCase = true)

    @JvmStatic
    fun isValidId(value: String?): Boolean = isValid(value)

    @JvmStatic
    fun isValidImage(value: String?): Boolean = isValid(value)

    @JvmStatic
    fun isNotBlank(value: CharSequence?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = isValid(value)
}

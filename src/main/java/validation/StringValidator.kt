/*
 * Rejects null, blank text and the exact text "null"; isValidValue repeats the same check.
 */
package validation

/** Text validity checks. */
object StringValidator {
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    @JvmStatic
    fun isValidValue(value: String?): Boolean = isValid(value)
}

package validation

/** Value checks shared by the screens and services. */
object ValidationUtils {
    /** Null, empty and the literal "null" (any case) are not valid values. */
    @JvmStatic
    fun isValidValue(value: String?): Boolean = value != null && value.isNotEmpty() && !value.equals("null", ignoreCase = true)
}

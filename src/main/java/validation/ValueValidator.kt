package validation

/** Checks that a value is present and usable. */
object ValueValidator {
    /** Not null, and for text not blank and not "null". */
    @JvmStatic
    fun isValidValue(value: Any?): Boolean = validation.isValidValue(value)

    @JvmStatic
    fun isValid(value: String?): Boolean = validation.isValidValue(value)
}

package utils

/** Small checks shared with the virtual assistant screens. */
object AiseraUtils {
    /** Present, not blank and not the text "null". */
    @JvmStatic
    fun hasValue(value: String?): Boolean = !value.isNullOrBlank() && value != "null"
}

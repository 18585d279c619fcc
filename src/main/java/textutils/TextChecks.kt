package textutils

/** Not null and not only whitespace. */
fun String?.isNotBlankString(): Boolean = !isNullOrBlank()

/** Present, not blank and not the text "null". */
fun String?.isSafeValue(): Boolean = !isNullOrBlank() && this != "null"

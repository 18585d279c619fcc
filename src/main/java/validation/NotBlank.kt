package validation

/** Not null and not only whitespace. */
fun isNotBlankString(value: String?): Boolean = !value.isNullOrBlank()

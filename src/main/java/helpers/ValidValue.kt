package helpers

/** True when the text is set and is not blank or the literal "null". */
fun isValidValue(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

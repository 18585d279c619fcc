package extensions

/** "march" becomes "March"; an empty text stays empty. */
fun capitalizeFirstLetter(text: String): String = text.replaceFirstChar { it.uppercase() }

/** Present, not blank and not the text "null". */
fun isValid(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

@JvmName("isValidExt")
fun String?.isValid(): Boolean = isValid(this)

/** Not null and not only whitespace. */
fun String?.isNotBlankString(): Boolean = !this.isNullOrBlank()

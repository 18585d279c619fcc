package extensions

/** "march" becomes "March"; an empty text stays empty. */
fun capitalizeFirstLetter(text: String): String = text.replaceFirstChar { it.uppercase() }

/** Present, not blank and not the text "null". */
fun isValid(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

fun String?.isValid(): Boolean = isValid(this)

package validation

/** Present and, for text, neither blank nor the text "null". */
fun isValidValue(value: Any?): Boolean = ValueUtils.isValidValue(value)

/** The same check on a text receiver. */
fun String?.isValidValue(): Boolean = isValidValue(this as Any?)

package textutil

/** True when the text has at least one non-blank character. */
fun hasText(value: String?): Boolean = !value.isNullOrBlank()

@JvmName("hasTextExt")
fun String?.hasText(): Boolean = hasText(this)

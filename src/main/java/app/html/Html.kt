package app.html

/** HTML worth showing: text that is not null or blank. */
fun String?.isQualifiedHtml(): Boolean = !this.isNullOrBlank()

package app.feed.binding

/** String helpers. */
object StringUtils {

    /** Present, not empty and not the text "null". */
    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrEmpty() && !value.equals("null", ignoreCase = true)

    /** Joins the parts' texts in order; a null part is written as "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** Appends the parts to builder and returns its text. */
    @JvmStatic
    fun buildString(builder: StringBuilder, vararg parts: Any?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** Replaces every match of regex in input with replacement. */
    @JvmStatic
    fun replaceAll(regex: String, input: String, replacement: String): String = input.replace(Regex(regex), replacement)

    /** An image source of an HTML body resolved against the instance URL; absolute sources stay as they are. */
    @JvmStatic
    fun resolveUrl(baseUrl: String?, source: String?): String {
        val src = source ?: ""
        if (baseUrl.isNullOrEmpty() || src.startsWith("http://") || src.startsWith("https://")) return src
        return try {
            java.net.URI(baseUrl).resolve(src).toString()
        } catch (e: Exception) {
            baseUrl.trimEnd('/') + "/" + src.trimStart('/')
        }
    }
}

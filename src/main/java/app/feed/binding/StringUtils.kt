package app.feed.binding

/** String helpers. */
object StringUtils {

    /** The text in upper case by the device's locale. */
    @JvmStatic
    fun toUpperLocale(text: String): String = text.uppercase(java.util.Locale.getDefault())

    /** A new transaction of fragmentManager (the second argument is the same manager). */
    @JvmStatic
    fun beginTransaction(fragmentManager: androidx.fragment.app.FragmentManager, owner: Any?): androidx.fragment.app.FragmentTransaction =
        fragmentManager.beginTransaction()

    /** The item that stands fromEnd places from the end of list (1: the last), null when there is none. */
    @JvmStatic
    fun getItem(list: List<*>, fromEnd: Int): Any? = list.getOrNull(list.size - fromEnd)

    /** text followed by suffix. */
    @JvmStatic
    fun appendText(text: String, suffix: String): String = text + suffix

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

    /** The item fromEnd places from the end of the list (1: the last). */
    @JvmStatic
    fun getFromEnd(list: List<*>, fromEnd: Int): Any? = list[list.size - fromEnd]

    /** text followed by the number. */
    @JvmStatic
    fun appendInt(text: String, value: Int): String = text + value

    /** As [showError], for a network screen. */
    @JvmStatic
    fun showErrorMessage(errorCode: String, activity: android.app.Activity) = showError(errorCode, activity)

    /** Shows the error named by errorCode (its string resource when the app has one) in an alert on the activity. */
    @JvmStatic
    fun showError(errorCode: String, activity: android.app.Activity) {
        val id = activity.resources.getIdentifier(errorCode, "string", activity.packageName)
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setMessage(if (id != 0) activity.getString(id) else errorCode)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** text followed by suffix; no text gives just the suffix. */
    @JvmStatic
    fun concatWith(text: String?, suffix: String): String = (text ?: "") + suffix

    /** input with every match of regex replaced by replacement. */
    @JvmStatic
    fun replaceRegex(regex: String, input: String, replacement: String): String = input.replace(Regex(regex), replacement)

    /** Present and, for text, not blank and not the text "null". */
    @JvmStatic
    fun isValidValue(value: Any?): Boolean = app.settings2.AppUtils.isValidValue(value)

    /** Text that is present and not blank. */
    /** The text in lower case by the device locale's rules. */
    @JvmStatic
    fun toLowerLocale(value: String?): String = (value ?: "").lowercase(java.util.Locale.getDefault())

    /** The text in lower case by English rules. */
    @JvmStatic
    fun toLowerEnglish(value: String?): String = (value ?: "").lowercase(java.util.Locale.ENGLISH)

    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = app.settings2.AppUtils.isNotBlankString(value)

    /** The app's brand colour. */
    @JvmStatic
    fun getBrandColor(): Int = app.settings2.AppUtils.getBrandColor()

    /** The text, or "" for a blank one. */
    @JvmStatic
    fun toStringOrEmpty(value: String?): String = if (isNotBlankString(value)) "" + value else ""
}

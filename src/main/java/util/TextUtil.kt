package util

/** Small text helpers of the site screens. */
object TextUtil {
    /** True for a non-null, non-empty text. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** The analytics event name of an event key ("EVENT_SITEVIEW" gives "siteview"). */
    @JvmStatic
    fun eventName(key: String): String = key.removePrefix("EVENT_").lowercase()
}

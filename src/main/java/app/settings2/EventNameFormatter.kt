package app.settings2

/** Analytics event names: the key in lower case ("EVENT_EMAIL_LINK" -> "event_email_link"). */
object EventNameFormatter {
    @JvmStatic
    fun format(key: String): String = key.lowercase()
}

package com.oblalin.aurora.commons.utils

/** Build flags and small text checks. Debug and logging are off in a release build. */
object TimeUtils {

    /** A title as it follows an icon placeholder in a row: one space between the icon and the text. */
    @JvmStatic
    fun formatTitle(title: String): String = " " + title.trim()

    /** "start - end". */
    @JvmStatic
    fun joinWithDash(start: String?, end: String?): String = "$start - $end"

    /** A post's date (ISO-8601) as the feed shows it (see AuroraCommonUtils.formatDateTimeString). */
    @JvmStatic
    fun formatDateTimeString(context: android.content.Context, dateInString: String, addRegionalDate: Boolean): String =
        AuroraCommonUtils.formatDateTimeString(context, dateInString, addRegionalDate)
    @JvmField
    var isDebug: Boolean = false

    @JvmField
    var isLogging: Boolean = false

    /** Whether timing logs are on (off in a release build). */
    @JvmField
    var enabled: Boolean = false

    /** A size in pixels that the splash reads from the resources for layout use. */
    @JvmField
    var dimenSize: Int = 0

    /** The server's date-time pattern, without zone or fractional seconds. */
    @JvmField
    val dateFormat: String = DebugFlags.dateFormat

    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank() && value != "null"
}

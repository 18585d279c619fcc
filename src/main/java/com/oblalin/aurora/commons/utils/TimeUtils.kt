package com.oblalin.aurora.commons.utils

/** Build flags and small text checks. Debug and logging are off in a release build. */
object TimeUtils {
    @JvmField
    var isDebug: Boolean = false

    @JvmField
    var isLogging: Boolean = false

    /** A size in pixels that the splash reads from the resources for layout use. */
    @JvmField
    var dimenSize: Int = 0

    /** The server's date-time pattern, without zone or fractional seconds. */
    @JvmField
    val dateFormat: String = DebugFlags.dateFormat

    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank() && value != "null"
}

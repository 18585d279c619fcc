package com.oblalin.aurora.commons.utils

/** Texts of date ranges. */
object DateRangeUtils {
    /** "start - end". */
    @JvmStatic
    fun joinWithDash(start: String?, end: String?): String = "$start - $end"
}

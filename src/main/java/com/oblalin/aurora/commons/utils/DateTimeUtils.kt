package com.oblalin.aurora.commons.utils

import android.content.Context

/** Date texts of feed rows. */
object DateTimeUtils {
    /** A post's or reply's date (ISO-8601) as the feed shows it (see AuroraCommonUtils.formatDateTimeString). */
    @JvmStatic
    fun formatDateTimeString(context: Context, dateInString: String, addRegionalDate: Boolean): String =
        AuroraCommonUtils.formatDateTimeString(context, dateInString, addRegionalDate)
}

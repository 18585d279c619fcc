package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.prefs.UserPrefs
import com.oblalin.aurora.commons.utils.AppUtils
import okhttp3.OkHttpClient

/** Helpers of the sfcore screens: sizes, image URLs, event dates. */
object SfUtility {

    @JvmStatic
    fun isValid(value: String?): Boolean = AppUtils.isValidString(value)

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * appcontext.AppContextHolder.instance.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = AppUtils.getHttpClient()

    /** A server-relative path made absolute against the instance's base URL; absolute URLs as they are. */
    @JvmStatic
    fun getFullUrl(path: String?): String? {
        if (path.isNullOrEmpty() || path.startsWith("http")) return path
        return UserPrefs.getBaseUrl().trimEnd('/') + "/" + path.trimStart('/')
    }

    @JvmStatic
    fun getDrawable(resId: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, resId)

    /** Day of month of an event's start ("05"). */
    @JvmStatic
    fun formatEventDate(context: Context, date: String?, isLocal: Boolean): String =
        AppUtils.formatDayOfMonth(context, date, isLocal)

    /** Month of an event's start ("JAN"). */
    @JvmStatic
    fun formatEventMonth(date: String?, isLocal: Boolean): String = AppUtils.formatMonthUpper(date, isLocal)

    @JvmStatic
    fun formatStartDate(date: String?): String = AppUtils.formatMediumDate(date)

    @JvmStatic
    fun formatEndDate(date: String?): String = AppUtils.formatMediumDate(date)

    @JvmStatic
    fun formatEventTime(date: String?): String = AppUtils.formatTimeAmPm(date)

    /** The day of a "MONTH DAY" text (its last word). */
    @JvmStatic
    fun getDayOfMonthDate(monthDate: String?): String = monthDate?.trim()?.substringAfterLast(' ') ?: ""

    /** The month of a "MONTH DAY" text (its first word). */
    @JvmStatic
    fun getMonthOfMonthDate(monthDate: String?): String = monthDate?.trim()?.substringBefore(' ') ?: ""
}

package com.oblalin.aurora.commons.utils

import app.prefs.UserPrefs
import okhttp3.OkHttpClient

/** Helpers of the commons screens: sizes, image URLs, date ranges. */
object CommonUtility {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * appcontext.AppContextHolder.instance.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = AppUtils.getHttpClient()

    /** A server-relative path made absolute against the instance's base URL; absolute URLs as they are. */
    @JvmStatic
    fun getFullUrl(path: String?): String? {
        if (path.isNullOrEmpty() || path.startsWith("http")) return path
        return UserPrefs.getBaseUrl().trimEnd('/') + "/" + path.trimStart('/')
    }

    /** "start - end" */
    @JvmStatic
    fun joinDateRange(start: String?, end: String?): String = "$start - $end"
}

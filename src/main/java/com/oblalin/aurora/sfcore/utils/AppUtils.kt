package com.oblalin.aurora.sfcore.utils

import android.text.Html
import java.util.Date

/** Helpers of the sfcore screens. */
object AppUtils {

    /** Present, not blank and not the text "null". */
    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    @JvmStatic
    fun getCurrentDate(): Date = Date()

    /** The app name as the server sends it may hold HTML entities; they are decoded and the name trimmed. */
    @JvmStatic
    fun normalizeAppName(appName: String): String = Html.fromHtml(appName, Html.FROM_HTML_MODE_LEGACY).toString().trim()

    /** dp to whole pixels (truncated). */
    @JvmStatic
    fun dpToPx(dp: Float): Int = com.oblalin.aurora.commons.utils.AppUtils.dpToPx(dp)

    /** dp to pixels, unrounded. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = com.oblalin.aurora.commons.utils.AppUtils.dpToPx(dp)

    /** Online with a signed-in session. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = com.oblalin.aurora.commons.utils.AppUtils.isNetworkAvailable()

    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** The request parameters as the JSON text the "data" query carries. */
    @JvmStatic
    fun toRequestParams(params: Map<String, *>): String = com.google.gson.Gson().toJson(params)

    /** Size of the splash's text dimension in pixels, set by SplashActivity for the sfcore screens. */
    @JvmField
    var dimenSize: Int = 0

    /** Set once the splash has sent the user home. */
    @JvmField
    var homeLaunched: Boolean = false
}

package com.oblalin.aurora.zeus.utils

import okhttp3.OkHttpClient

/** Helpers of the zeus screens: sizes, image URLs, the HTTP client. */
object UtilityService {

    @JvmStatic
    fun dpToPx(dp: Float): Int = AppUtils.dpToPx(dp)

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = AppUtils.getOkHttpClient()

    @JvmStatic
    fun getFullUrl(path: String?): String? = com.oblalin.aurora.commons.utils.CommonUtility.getFullUrl(path)
}

package com.oblalin.aurora.zeus.utils

object ZeusUtils {

    /** A string is valid when it is not null, not blank and not the literal "null". */
    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank() && !value.equals("null", ignoreCase = true)

    /** Not null and not empty. */
    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** Marks the stored app config as changed, so themed screens refresh from it. */
    @JvmStatic
    fun applyConfigChanges() = com.oblalin.aurora.commons.utils.AppUtils.onAppConfigChanged()

    /** The image client of the zeus screens (with the shared response cache). */
    @JvmStatic
    fun createHttpClient(): okhttp3.OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()
}

package com.oblalin.aurora.sfcore.utils

import okhttp3.OkHttpClient

/** Network helpers of the sfcore screens. */
object SfCoreUtils {
    /** The image client of the sfcore screens (with the shared response cache). */
    @JvmStatic
    fun createHttpClient(): OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()
}

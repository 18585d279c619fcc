package com.oblalin.aurora.sfcore.utils

import okhttp3.OkHttpClient

/** Network helpers of the sfcore screens. */
object SfCoreUtils {
    /** The image client of the sfcore screens (with the shared response cache). */
    @JvmStatic
    fun createHttpClient(): OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()

    @JvmStatic
    fun okHttpClient(): okhttp3.OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()

    @JvmStatic
    fun getDrawable(resId: Int, context: android.content.Context): android.graphics.drawable.Drawable? =
        androidx.core.content.ContextCompat.getDrawable(context, resId)

    /** A vector drawable resource (AppCompat inflates vectors on every API level). */
    @JvmStatic
    fun getVectorDrawable(resId: Int, context: android.content.Context): android.graphics.drawable.Drawable? =
        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)
}

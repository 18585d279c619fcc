package com.oblalin.aurora.zeus.utils

object ZeusUtils {
    /** Tints the drawable with the accent (brand) colour. */
    @JvmStatic
    fun tintIconAccent(drawable: Int, context: android.content.Context?) = com.oblalin.aurora.commons.utils.AppUtils.tintIconAccent(drawable, context)

    /** Tints the drawable with the muted colour. */
    @JvmStatic
    fun tintIconMuted(drawable: Int, context: android.content.Context?) = com.oblalin.aurora.commons.utils.AppUtils.tintIconMuted(drawable, context)

    /** dp to whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = com.oblalin.aurora.commons.utils.AppUtils.dpToPx(dp)

    /** dp to pixels, unrounded. */
    @JvmStatic
    fun dpToPixelsFloat(dp: Float): Float = com.oblalin.aurora.commons.utils.AppUtils.dpToPixelsFloat(appcontext.AppContextHolder.context, dp)

    /** Present, not blank and not the text "null". */
    @JvmStatic
    fun isValidValue(value: String?): Boolean = isValidString(value)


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

    /** The app's HTTP client. */
    @JvmStatic
    fun getHttpClient(): okhttp3.OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()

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

package com.oblalin.aurora.sfcore.utils

import android.content.Context
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.utils.AppUtils as CommonAppUtils

/** Helpers of the sfcore screens. */
object SfUtils {
    /** Tints the drawable with the accent (brand) colour. */
    @JvmStatic
    fun tintIconAccent(drawable: Int, context: Context?) = CommonAppUtils.tintIconAccent(drawable, context)

    /** Tints the drawable with the muted colour. */
    @JvmStatic
    fun tintIconMuted(drawable: Int, context: Context?) = CommonAppUtils.tintIconMuted(drawable, context)

    /** dp to whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = CommonAppUtils.dpToPx(dp)

    /** dp to pixels, unrounded. */
    @JvmStatic
    fun dpToPixelsFloat(dp: Float): Float = CommonAppUtils.dpToPixelsFloat(AppContextHolder.context, dp)

    /** Present, not blank and not the text "null". */
    @JvmStatic
    fun isValidValue(value: String?): Boolean = !value.isNullOrBlank() && value != "null"
}

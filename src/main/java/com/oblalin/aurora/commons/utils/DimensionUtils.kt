package com.oblalin.aurora.commons.utils

import android.content.res.Resources

/** Converts dimensions for the screen's density. */
object DimensionUtils {
    /** [dp] in whole pixels. */
    @JvmStatic
    fun toPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}

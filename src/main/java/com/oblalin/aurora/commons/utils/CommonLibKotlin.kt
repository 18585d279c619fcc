package com.oblalin.aurora.commons.utils

import android.content.Context
import android.content.res.Configuration

/** Device and network checks of the shared screens. */
object CommonLibKotlin {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = CommonUtils.isNetworkAvailable()

    @JvmStatic
    fun isTabletDevice(): Boolean = CommonUtils.isTabletDevice()

    /** A tablet held in landscape. */
    @JvmStatic
    fun isLandscapeTablet(context: Context): Boolean =
        isTabletDevice() && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun dpToPx(dp: Int): Int = CommonUtils.dpToPixels(dp)
}

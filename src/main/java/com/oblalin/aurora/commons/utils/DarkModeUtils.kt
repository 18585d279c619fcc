package com.oblalin.aurora.commons.utils

import android.content.res.Configuration
import appcontext.AppContextHolder

/** Whether the app currently shows its dark theme. */
object DarkModeUtils {
    @JvmStatic
    val isDarkMode: Boolean
        get() = (AppContextHolder.instance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}

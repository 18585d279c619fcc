package com.oblalin.aurora.splash

import android.content.Context
import java.io.File

/**
 * Root detection of the splash: an "su" binary in one of the usual system paths.
 */
object RootedCheckHelper {

    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su"
    )

    @JvmStatic
    fun isDeviceRooted(context: Context): Boolean = suPaths.any { File(it).exists() }
}

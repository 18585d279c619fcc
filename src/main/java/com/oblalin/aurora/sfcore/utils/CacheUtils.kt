package com.oblalin.aurora.sfcore.utils

import appcontext.AppContextHolder

object CacheUtils {

    /** Deletes everything under the app's cache directory. */
    @JvmStatic
    fun clearCache() {
        AppContextHolder.instance.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

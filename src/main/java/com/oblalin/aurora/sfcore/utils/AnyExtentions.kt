package com.oblalin.aurora.sfcore.utils

/** Checks the sfcore screens make before a network action. */
object AnyExtentions {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable()
}

package com.oblalin.aurora.commons.utils

/** Web view helpers shared by the screens that show web pages. */
object WebUtils {
    /** The device's HTTP user agent with the app's mark, as the intranet pages expect it. */
    @JvmStatic
    fun getUserAgent(): String = (System.getProperty("http.agent") ?: "Android") + " AuroraMobile"
}

package com.oblalin.aurora.sfcore.utils

import android.webkit.CookieManager
import session.UserSession

/** Drops the signed-in web and app session: the session holder and the web views' cookies. */
object SessionCleaner {
    @JvmStatic
    fun clear() {
        UserSession.clear()
        session.SessionCache.clear()
        try {
            CookieManager.getInstance().removeAllCookies(null)
        } catch (e: RuntimeException) {
            // No WebView provider on this device: there are no web cookies to drop.
        }
    }
}

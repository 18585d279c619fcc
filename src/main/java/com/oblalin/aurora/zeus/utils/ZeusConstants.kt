package com.oblalin.aurora.zeus.utils

import app.prefs.UserPrefs

/** Constants of the zeus screens. */
object ZeusConstants {
    /**
     * The share-to-Facebook dialog, ending with the app_id parameter. Facebook can't be reached
     * here: the dialog is the stand-in server's, on the app's base URL.
     */
    @JvmStatic
    val URL_FACEBOOK_RECEIVE_POST: String
        get() = UserPrefs.getBaseUrl().let { if (it.endsWith("/")) it else "$it/" } + "v1/social/facebook/dialog/feed?app_id="
}

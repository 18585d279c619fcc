package com.oblalin.aurora.commons.interfaces

import android.net.Uri

/** Runs a deeplink's script once the web page that resolves it has loaded. */
interface DeeplinkCallback {
    fun loadJavaScript(uri: Uri)

    /** The script's result: the link the deeplink resolves to. */
    fun deeplinkResponse(response: String)
}

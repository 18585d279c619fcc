package com.oblalin.aurora.sfcore.aisera

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web view clients, chosen by the number they are made with (13: the off-screen
 * front-door session page of the detail host, which stays in the web view it was loaded in).
 */
class AiseraConstants(private val target: Any?, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}

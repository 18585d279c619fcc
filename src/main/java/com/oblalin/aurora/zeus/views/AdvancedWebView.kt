package com.oblalin.aurora.zeus.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view of the content and newsletter screens, with JavaScript and DOM storage on. */
class AdvancedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}

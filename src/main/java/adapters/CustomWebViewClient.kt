package adapters

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient for the app's hidden and embedded web views; mode tells which view it serves
 * (0 alerts, 1 and 14 link conversion, 10 session front door). Pages stay inside the web view.
 */
class CustomWebViewClient(val mode: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}

package webtools

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.locale.getBaseUrl
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * Lets the web view run the page's scripts; a link tapped in the page goes to the callback (with the
 * tapped URL) instead of loading in the view. The first argument is an optional client to use instead.
 */
fun WebView.setupWebViewClient(client: WebViewClient?, callback: IRecyclerViewClickListener?, item: Any?) {
    settings.javaScriptEnabled = true
    webViewClient = client ?: object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            callback?.onItemClick(request.url.toString())
            return true
        }
    }
}

/** Loads the HTML with the backend's base URL as its base. */
fun WebView.loadHtmlContentWithDefaultBase(html: String) {
    loadDataWithBaseURL(getBaseUrl(), html, "text/html", "utf-8", null)
}

package app.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import webtools.loadHtmlContentWithDefaultBase
import webtools.setupWebViewClient

/** Lets the web view run the page's scripts; links tapped in the page go to the callback. */
fun setupWebView(webView: WebView, client: WebViewClient?, callback: IRecyclerViewClickListener?, item: Any?) =
    webView.setupWebViewClient(client, callback, item)

/** Loads the HTML with the backend's base URL as its base. */
fun loadHtmlContentWithDefaultBase(webView: WebView, html: String) = webView.loadHtmlContentWithDefaultBase(html)

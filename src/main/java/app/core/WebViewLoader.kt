package app.core

import adapters.CustomWebViewClient
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RecomposerInfo
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.utils.JsCallbackHandler
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.sfcore.utils.ContentHtmlUtils
import config.AppConfig
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import app.feed.binding.StringUtils

/**
 * webView holds a web view, an event subject or a Recomposer; each member casts it to the type it needs.
 */
class WebViewLoader : RecomposerInfo {

    var webView: Any? = null

    constructor()

    // Mode 2 hosts a JavaScript-enabled web view, any other mode an event subject
    constructor(mode: Int) {
        if (mode != 2) {
            webView = PublishSubject.create<Any>()
        } else {
            val view: WebView = ObservableWebView(AppContextHolder.appContext)
            webView = view
            view.setWebViewClient(CustomWebViewClient(14))
            val settings: WebSettings? = (webView as ObservableWebView?)?.settings
            // JavaScript must be on, since convertHref evaluates script in this view.
            settings?.javaScriptEnabled = true
            (webView as ObservableWebView?)?.loadDataWithBaseURL(AppConfig.getBaseUrl(), ContentHtmlUtils.buildHtml(),
                    "text/html", "utf-8", AppConfig.getBaseUrl())
        }
    }

    companion object {
        @JvmField
        var instance: WebViewLoader? = null

        @JvmStatic
        fun getInstance(): WebViewLoader {
            // Checked again inside the lock so two racing threads create only one instance.
            if (instance == null) {
                synchronized(WebViewLoader::class.java) {
                    if (instance == null) {
                        // The shared instance uses mode 0, so it holds a subject, not a web view.
                        instance = WebViewLoader(0)
                    }
                }
            }
            return instance!!
        }
    }

    fun convertHref(context: Context, clickedLink: String) {
        val baseUrl = StringUtils.replaceAll("/\$",
                StringUtils.replaceAll(
                        "(^https?://)",
                        AppConfig.getBaseUrl(), ""), "")
        // Escape the link so it stays inside the single-quoted JavaScript string
        val safeLink = clickedLink.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
        // Builds a call to simpplrConvertHrefToJson with the escaped link, a space and the trimmed
        // base URL; the result goes to JsCallbackHandler(2).
        val jsInput = StringUtils.concat("window.simpplrConvertHrefToJson('",
                safeLink, "', ' ', '", baseUrl, "');")
        (webView as ObservableWebView?)?.evaluateJavascript(jsInput, JsCallbackHandler(2, context))
    }

    /**
     * Reads changeCount from the held object, which must be a Recomposer.
     */
    override val changeCount: Long
        get() = (webView as Recomposer).changeCount

    // Work is pending while the recomposer has invalidations, compositions to apply or frame
    // work; the recomposer checks all of these under its own lock.
    override val hasPendingWork: Boolean
        get() = (webView as Recomposer).hasPendingWork

    override val state: Flow<Recomposer.State>
        get() = (webView as Recomposer).currentState
}

package jsbridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.oblalin.aurora.zeus.utils.InternalLinkHandlerUtility

/** The page's "Android" object: the page reports the offset of a link target it scrolled to. */
class JavaScriptBridge(private val target: InternalLinkHandlerUtility.WebViewTragetOffset, val context: Context) {
    @JavascriptInterface
    fun offsetValue(offsetTop: Int) {
        target.offsetValue(offsetTop)
    }
}

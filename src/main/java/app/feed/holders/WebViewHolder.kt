/*
 * Shows an HTML tile. It sets the title and header, configures the WebView with a JavaScript
 * bridge, loads the first option's text as HTML when that text qualifies, and installs a touch
 * listener. The header type chosen from the item's type is also written back into the item.
 */
package app.feed.holders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.bridge.JsBridge
import app.feed.model.FeedItem
import header.HeaderParams
import app.html.isQualifiedHtml
import app.ui.binding2.ItemWebViewBinding
import app.webview.loadHtmlContentWithDefaultBase
import app.webview.setupWebView
import com.oblalin.aurora.commons.model.home.model.tile_list.OptionsTiles
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.utils.InternalLinkHandlerUtility
import com.oblalin.aurora.sfcore.utils.replaceEscape
import kotlin.jvm.internal.Ref

class WebViewHolder(
    val binding: ItemWebViewBinding,
    val callback: IRecyclerViewClickListener
) : RecyclerView.ViewHolder(binding.root), InternalLinkHandlerUtility.WebViewTragetOffset {

    override fun offsetValue(value: Int) {

    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    fun bind(item: FeedItem) {
        if(item.title.isBlank())
            item.title = binding.root.context.getString(R.string.site_details_info)
        binding.title = item.title
        binding.clickListener = callback
        // 37 for site_info items and 34 for every other type; the same value is used for
        // item.tileType below.
        val headerType = if (item.type == "site_info") 37 else 34
        val headerParams = HeaderParams(tileType = headerType, items = item.items, title = item.title, id = item.id, type = item.type)
        binding.params = headerParams
        setupWebView(binding.webViewHtml, null, callback, item)

        // Page scripts can reach JsBridge through the JavaScript name "Android"; setupWebView has
        // already run with this item.
        binding.webViewHtml.addJavascriptInterface(JsBridge(this, binding.webViewHtml.context), "Android")
        (item.items?.firstOrNull() as OptionsTiles?)?.apply {
            // Text that does not qualify leaves the WebView without new content, though it is
            // still sized to wrap content.
            if (text.isQualifiedHtml()) loadHtmlContentWithDefaultBase(binding.webViewHtml, text.replaceEscape(app.settings2.AppUtils.getBaseUrl()))
            binding.webViewHtml.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        item.tileType = headerType
        // Every bind installs a new listener with a fresh flag, replacing the previous one.
        val webViewTouchListener = WebViewTouchListener(Ref.BooleanRef(), this, item, 1)
        binding.webViewHtml.setOnTouchListener(webViewTouchListener)
    }
}

/*
 * Binds a web tile by pushing title, callback and UI state into the binding, setting up the
 * WebView's client and JavaScript bridge, and loading HTML taken from the first tile option. The
 * holder also acts as the WebViewTragetOffset for link handling. It is passed to both the bridge
 * and the touch listener, although its offsetValue does nothing.
 */
package app.home.tiles

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.holders.TileTouchListener
import app.inflate.ViewUtils
import app.locale.getBaseUrl
import app.locale.isNotBlankString
import bindings.WebTileBinding
import bindings.WebTileBindingImpl
import com.oblalin.aurora.commons.model.home.model.tile_list.OptionsTiles
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.utils.InternalLinkHandlerUtility
import com.oblalin.aurora.zeus.utils.LinkUtils
import jsbridge.JavaScriptBridge
import kotlin.jvm.internal.Ref
import tilemodel.ItemUiState
import tilemodel.TileItem
import webtools.loadHtmlContentWithDefaultBase
import webtools.setupWebViewClient

class WebTileViewHolder(val binding: WebTileBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root), InternalLinkHandlerUtility.WebViewTragetOffset {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun applyItem(item: TileItem) {
        if (item.title.isBlank()) {
            ViewUtils.setTitleFromResource(binding.root, 2131952760, "getString(...)", item)
        }
        val bindingImpl = binding as WebTileBindingImpl
        bindingImpl.mTitle = item.title
        // Before each notice and rebind, a bit is OR-ed into mDirtyFlags under the lock to mark
        // what changed: 2 for title, 4 for callback and 1 for UI state.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(257)
        bindingImpl.requestRebind()
        bindingImpl.mCallback = callback
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(29)
        bindingImpl.requestRebind()
        bindingImpl.mItemUi = ItemUiState(34, items = item.items, title = item.title, id = item.id, type = item.type)
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
        }
        bindingImpl.notifyPropertyChanged(155)
        bindingImpl.requestRebind()
        binding.webViewHtml.setupWebViewClient(null, callback, item)
        // Scripts in the loaded page reach the bridge through the global name Android.
        binding.webViewHtml.addJavascriptInterface(
            JavaScriptBridge(this, binding.webViewHtml.context), "Android"
        )
        // getOrNull guards against an empty or null list. The first entry is then cast to
        // OptionsTiles, and its text is resolved against getBaseUrl before loading.
        if (item.items?.getOrNull(0) != null) {
            val tiles = item.items?.get(0) as OptionsTiles
            if (tiles.text.isNotBlankString()) {
                binding.webViewHtml.loadHtmlContentWithDefaultBase(
                    LinkUtils.resolveUrl(
                        tiles.text, getBaseUrl()
                    )
                )
            }
            // The layout is reset to wrap content whenever a first option exists, even if its text
            // is blank and nothing was loaded.
            binding.webViewHtml.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        item.tileType = 34
        // A fresh mutable boolean, false at the start, is created on every bind and shared only
        // with this touch listener.
        val isScroll = Ref.BooleanRef()
        binding.webViewHtml.setOnTouchListener(TileTouchListener(isScroll, this, item, 5))
    }

    override fun offsetValue(offset: Int) {
        // Not Required In this class
    }
}

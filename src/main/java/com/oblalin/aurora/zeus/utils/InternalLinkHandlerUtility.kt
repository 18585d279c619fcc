package com.oblalin.aurora.zeus.utils

/** Internal-link handling shared by the web tiles and the deep-link factory. */
object InternalLinkHandlerUtility {
    /** A web view host that scrolls to the offset a "Target" link names. */
    interface WebViewTragetOffset {
        fun offsetValue(offsetTop: Int)
    }
}

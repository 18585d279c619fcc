package com.oblalin.aurora.commons.utils.spans

import android.text.style.ClickableSpan
import android.view.View

/** The tappable part of a post's text that names shared content; a tap opens the shared content. */
class SharedPostSpan(private val sharedPost: SharedPost, private val callback: SharedSpanClickInterface) : ClickableSpan() {

    /** Opens shared content tapped in a post. */
    interface SharedSpanClickInterface {
        fun onSharedPostClick(sharedPost: SharedPost)
    }

    override fun onClick(widget: View) {
        callback.onSharedPostClick(sharedPost)
    }
}

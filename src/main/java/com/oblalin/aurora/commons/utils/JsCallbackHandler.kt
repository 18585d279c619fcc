package com.oblalin.aurora.commons.utils

import android.content.Context
import android.content.Intent
import android.webkit.ValueCallback
import app.core.Feed2Event
import app.core.FeedEventDispatcher

/**
 * Receives the link JSON that window.simpplrConvertHrefToJson returns and hands it to the feed
 * dispatcher as an internal link click, which opens the linked screen. Mode 0 comes from menu
 * links, 2 from content links.
 */
class JsCallbackHandler(val mode: Int, val context: Context? = null) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value == null || value == "null") {
            return
        }
        val intent = Intent()
        intent.putExtra("clickType", "handleInternalLink")
        intent.putExtra("myjsons", value)
        if (FeedEventDispatcher.instance == null) {
            synchronized(FeedEventDispatcher::class.java) {
                if (FeedEventDispatcher.instance == null) {
                    FeedEventDispatcher.instance = FeedEventDispatcher()
                }
            }
        }
        FeedEventDispatcher.instance?.dispatchFeedEvent(Feed2Event(intent, if (mode == 0) "menu" else "content"))
    }
}

package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import androidx.lifecycle.Observer

/** Hands a screen's messages on to the app's event bus: 2 the smart answer's text of the search results (HomeEventConsumer 2 shows it). */
class ReplyObserver(private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 2 && value is String) bus.EventBus.getInstance().post(value)
    }
}

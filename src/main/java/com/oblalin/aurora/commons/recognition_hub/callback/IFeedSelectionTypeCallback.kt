package com.oblalin.aurora.commons.recognition_hub.callback

import com.oblalin.aurora.commons.model.recognition_hub.FeedType

/** The host of the choose-where-to-share screen: the chosen feed, or the site search to open. */
interface IFeedSelectionTypeCallback {
    fun onClickOnDone(type: FeedType?)
    fun openSiteSelectionScreen(type: FeedType?)
}

/*
 * Turns a click on a feed action into one of two callbacks, depending on which constructor built
 * the listener. The order of the constructor arguments fixes the mode. For a cheer, the click
 * sends the opposite of the item's current cheered state.
 */
package com.oblalin.aurora.feed.ui.feed_list.view_holders

import android.view.View
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.feed.utils.IFeedListener

// mode 0 opens the full post, any other mode toggles the cheer
class FeedActionClickListener : View.OnClickListener {

    val mode: Int
    val item: Feed
    val feedCallback: IFeedListener

    /**
     * Passing the item first sets mode 1 (cheer); the reversed order (callback first) sets mode 0.
     */
    constructor(item: Feed, feedCallback: IFeedListener) {
        mode = 1
        this.item = item
        this.feedCallback = feedCallback
    }

    constructor(feedCallback: IFeedListener, item: Feed) {
        mode = 0
        this.feedCallback = feedCallback
        this.item = item
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> feedCallback.openFullPost(item)
            else -> {
                // Starts as true and turns false only when the recognition activity's cheers
                // report cheered == true, so a click always requests the opposite state; missing
                // activity or cheers count as not cheered.
                var cheered: Boolean = true
                item.recognitionActivityItem?.let {
                    it.cheers?.let {
                        if (it.cheered == true) {
                            cheered = false
                        }
                    }
                }
                feedCallback.cheer(item, item.recognitionActivityItem, cheered)
            }
        }
    }

}

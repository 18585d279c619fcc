/*
 * Forwards a click on a feed item to the owning adapter's onFeedItemClick; the stored mode never
 * changes the outcome.
 */
package com.oblalin.aurora.feed.ui.feed_list.view_holders

import android.view.View
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed

class FeedItemClickListener(val owner: FeedListAdapter, val item: Feed, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // every variant opens the same item
        when (mode) {
            0 -> owner.onFeedItemClick(item)
            else -> owner.onFeedItemClick(item)
        }
    }
}

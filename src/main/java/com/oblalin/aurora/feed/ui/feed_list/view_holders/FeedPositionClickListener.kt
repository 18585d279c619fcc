package com.oblalin.aurora.feed.ui.feed_list.view_holders

import android.view.View
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.feed.utils.IFeedListener

/** A click on a feed row's part: mode 0 opens the comments, any other mode the post's content. */
class FeedPositionClickListener(
    private val listener: IFeedListener,
    private val feed: Feed,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) listener.feedItemAllCommentsClick(feed, position) else listener.feedItemContentClick(feed, position)
    }
}

package com.oblalin.aurora.commons.interfaces

import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed

/** Options of a feed post's menu. */
interface IFeedItemMenuOptions {
    fun deleteFeedItem(position: Int, feed: Feed)
    fun reportFeedItem(position: Int, feed: Feed)
}

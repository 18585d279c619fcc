package com.oblalin.aurora.feed.utils

import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem

/**
 * What the feed's rows ask the feed screen: open a post or its comments, follow a link, cheer.
 */
interface IFeedListener {
    /** A link in a post's text or preview was tapped. */
    fun feedItemLinkClick(link: String?, position: Int)

    /** The post's body was tapped: open the post. */
    fun feedItemContentClick(feed: Feed?, position: Int?)

    /** The post's comment count was tapped: open its comments. */
    fun feedItemAllCommentsClick(feed: Feed?, position: Int?)

    /** Open the whole post (its detail with comments). */
    fun openFullPost(feed: Feed)

    /** Cheer (true) or take back the cheer (false) of a recognition post. */
    fun cheer(feed: Feed, activityItem: ActivityItem?, cheer: Boolean)
}

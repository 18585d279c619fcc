package com.oblalin.aurora.commons.interfaces

import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed

/** Options of a feed reply's menu. */
interface IReplyItemMenuOption {
    fun deleteReply(position: Int, feed: Feed)
    fun reportReply(position: Int, feed: Feed)
}

package com.oblalin.aurora.commons.recognition_hub

import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem

/** What a row of the recognition activity feed asks of its screen: a cheer, and the row's menu. */
interface IActivityListCallback {
    /** Cheers the recognition (cheer true) or takes the cheer back (false). */
    fun cheer(item: ActivityItem, cheer: Boolean)
    fun onClickMoreOption(item: ActivityItem, position: Int)
    fun commentLikeClick(item: CommentItem, position: Int)
    fun showMoreOptions(item: CommentItem, position: Int, fromDetail: Boolean)
}

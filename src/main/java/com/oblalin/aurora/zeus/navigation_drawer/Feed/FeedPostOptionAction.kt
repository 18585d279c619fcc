package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.app.Activity

/**
 * What the zeus feed post options sheet (FeedDialogUtils.showFeedPostOptions) asks its host to do
 * with the post at the given position.
 */
interface FeedPostOptionAction {
    fun reportPost(postId: Int)
    fun deleteFeed(position: Int)
    fun onEditClick(context: Activity, position: Int)
    fun onFlagClick(flag: Boolean, position: Int)
    fun onHighlightClick(position: Int, context: Activity)
}

package com.oblalin.aurora.sfcore.navigation_drawer.feed

/**
 * What the sfcore feed post options sheet asks its host to do with the post given by id.
 */
interface FeedPostOptionAction {
    fun favoriteUnFavoriteFeed(postId: Int)
    fun reportPost(postId: Int)
    fun deleteFeed(postId: Int)
}

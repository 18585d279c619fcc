/*
 * Updates follow state on the home screen's content items when a follow event's site id matches
 * the fragment's site id.
 */
package com.oblalin.aurora.sfcore.home.fragment

import events.FollowEvent
import models.ContentModel

/**
 * Handler function for FollowEvent
 */
class FollowHandler(private val homeFragment: HomeFragment) : (FollowEvent) -> Unit {
    override fun invoke(event: FollowEvent) {
        if (event.siteId == homeFragment.siteId) {
            val vmodel = homeFragment.viewModel
            vmodel.homeItems.forEach { model ->
                if (model is ContentModel) {
                    // follower becomes the opposite of isFollowing. For example, isFollowing true
                    // sets follower false and lowers followerCount by one, while false raises it
                    // by one.
                    model.follower = !event.isFollowing
                    if (event.isFollowing) {
                        model.followerCount = model.followerCount - 1
                    } else {
                        model.followerCount = model.followerCount + 1
                    }
                }
                homeFragment.contentAdapter.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Reacts to follow events for the fragment's site by switching the follow button and updating the
 * cached follower list and count. state is the opposite of isFollowing. When state is true, the
 * button shows the unfollow label and the current user is added to the followers. When it is
 * false, the button shows the follow label and the user is removed. Only the button needs an
 * attached activity; the model update always runs and ends in updateFollowState.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import com.oblalin.aurora.sfcore.R
import config.AppConfig
import events.FollowEvent
import models.ContentListBaseModel
import people.FollowerItem

class FollowUnfollowBusListener(private val fragment: SitesDashBoardAboutFragment) :
    (FollowEvent) -> Unit {
    override fun invoke(followEvent: FollowEvent) {
        if (followEvent.siteId == fragment.siteId) {
            val state = !followEvent.isFollowing
            // Text and colour are set whenever the activity exists; view model styling is skipped
            // if context is null.
            if (fragment.activity != null) {
                if (state) {
                    fragment.binding.btnFollow.text = fragment.getString(R.string.msg_unfollow)
                    fragment.binding.btnFollow.setTextColor(AppConfig.getAccentColor())
                    val context = fragment.context
                    if (context != null) {
                        fragment.viewModel?.showFollowState(fragment.binding.btnFollow, context, "site_about")
                    }
                } else {
                    fragment.binding.btnFollow.text = fragment.getString(R.string.msg_follow)
                    fragment.binding.btnFollow.setTextColor(AppConfig.getAccentColor())
                    val context = fragment.context
                    if (context != null) {
                        fragment.viewModel?.showUnfollowState(fragment.binding.btnFollow, context, "site_about")
                    }
                }
            }
            // Keep the cached follower list and count in step with the new follow state
            var model: ContentListBaseModel? = ContentListBaseModel()
            model = fragment.contentModel
            if (state) {
                // Adds the user at the front only when absent, so a repeated event does not
                // duplicate them. For example, followerCount 4 with the user missing becomes 5. A
                // null model or list skips both the list and the count.
                if (model != null && model.followerList != null &&
                    (model.followerList!!.size == 0 ||
                        !SitesDashBoardAboutFragment.containsCurrentUser(model.followerList!!))
                ) {
                    val packet = FollowerItem()
                    packet.profileImg = AppConfig.getProfileImage()
                    packet.peopleId = AppConfig.getPeopleId()
                    packet.name = AppConfig.getUserName()
                    model.followerCount = model.followerCount + 1
                    model.followerList!!.add(0, packet)
                }
            } else if (model != null && model.followerList != null &&
                model.followerList!!.size > 0
            ) {
                // If the user is in the list, the first match is removed and the count drops once.
                // In a non-empty list without the user, only the count drops: for example, 20
                // becomes 19. An empty list changes nothing.
                if (SitesDashBoardAboutFragment.containsCurrentUser(model.followerList!!)) {
                    val listSize = model.followerList!!.size
                    var i = 0
                    while (i < listSize) {
                        val peopleId = model.followerList!![i].peopleId
                        if (peopleId.equals(AppConfig.getPeopleId(), ignoreCase = true)) {
                            model.followerList!!.removeAt(i)
                            model.followerCount = model.followerCount - 1
                            break
                        }
                        i++
                    }
                } else {
                    model.followerCount = model.followerCount - 1
                }
            }
            // Runs for every event with a matching site id, even without an activity and even when
            // model is null.
            fragment.updateFollowState(model)
        }
    }
}

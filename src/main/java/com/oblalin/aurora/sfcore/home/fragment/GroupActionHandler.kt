/*
 * Applies group membership changes to the home screen's content items when the event's site id
 * matches the fragment's. The action string is matched by substring, testing "leavesite", then
 * "requestmember", then "becomemember", and only the first match runs. Each branch edits every
 * ContentModel in the view model's home items and notifies the content adapter.
 */
package com.oblalin.aurora.sfcore.home.fragment

import events.GroupActionEvent
import models.ContentModel

/**
 * Handler function for GroupActionEvent
 */
class GroupActionHandler(private val homeFragment: HomeFragment) : (GroupActionEvent) -> Unit {
    override fun invoke(event: GroupActionEvent) {
        if (event.siteId == homeFragment.siteId) {
            when {
                // Leaving clears the membership, follow and pending-request flags, and lowers the
                // member count by one unless access is "public".
                event.action.contains("leavesite") -> {
                    val vmodel = homeFragment.viewModel
                    vmodel.homeItems.forEach { model ->
                        if (model is ContentModel) {
                            model.isMember = false
                            model.follower = false
                            model.isAccessRequested = false
                            // equals is case-sensitive here, so for example "Public" counts as
                            // non-public and still lowers the count.
                            if (!model.access.equals("public")) {
                                model.members = model.members - 1
                            }
                        }
                        homeFragment.contentAdapter.notifyDataSetChanged()
                    }
                }

                event.action.contains("requestmember") -> {
                    val vmodel = homeFragment.viewModel
                    vmodel.homeItems.forEach { model ->
                        if (model is ContentModel) {
                            model.isAccessRequested = true
                        }
                        homeFragment.contentAdapter.notifyDataSetChanged()
                    }
                }

                // Joining sets isMember and adds one member for non-public sites; the follow and
                // request flags are left as they were.
                event.action.contains("becomemember") -> {
                    val vmodel = homeFragment.viewModel
                    vmodel.homeItems.forEach { model ->
                        if (model is ContentModel) {
                            model.isMember = true
                            if (!model.access.equals("public")) {
                                model.members = model.members + 1
                            }
                        }
                        homeFragment.contentAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}

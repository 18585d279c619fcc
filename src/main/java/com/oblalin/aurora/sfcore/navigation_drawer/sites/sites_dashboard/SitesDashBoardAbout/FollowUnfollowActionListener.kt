/*
 * Reacts to group action events for the fragment's site by updating the membership button, the
 * requested-access marker and the cached member data. Events for other sites, or events that
 * arrive before the fragment is ready, are dropped. The action string is matched by substring in a
 * fixed order: leavesite, redirectToRequestPage, requestmember, then becomemember; the first match
 * whose conditions hold is handled. The leave, request and member branches also need
 * membershipData to be non-null. Leaving clears the member flags, rebinds the button and removes
 * the current user before the model goes to updateMemberState.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import android.content.Intent
import com.oblalin.aurora.commons.utils.SharedInstanceType
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import config.AppConfig
import events.GroupActionEvent
import models.ContentListBaseModel
import views.ViewUtils

class FollowUnfollowActionListener(private val fragment: SitesDashBoardAboutFragment) :
    (GroupActionEvent) -> Unit {
    override fun invoke(followUnfollowEvent: GroupActionEvent) {
        if (followUnfollowEvent.siteId != fragment.siteId) return
        if (!fragment.isFragmentReady) return
        if (followUnfollowEvent.action.contains("leavesite") && fragment.membershipData != null) {
            fragment.currentContentModel().isMember = false
            fragment.currentContentModel().follower = false
            fragment.currentContentModel().isAccessRequested = false
            val context = fragment.hostActivity
            fragment.binding.btnFollow.text = context?.getString(R.string.msg_follow)
            val activity = fragment.hostActivity
            activity?.let {
                // Rebinding happens only when both the host activity and the view model are
                // present; otherwise only the label above changes.
                fragment.viewModel?.bindMembershipState(
                    fragment.binding.membershipRequested,
                    fragment.binding.btnFollow, activity,
                    fragment.currentContentModel(),
                    "site_about",
                    SharedInstanceType.modeOne
                )
            }
            // Drop the current user from the cached member list
            var model: ContentListBaseModel? = ContentListBaseModel()
            model = fragment.contentModel
            // A null model or an empty or missing list leaves the count as it is. If the list has
            // entries but not the current user, only the count drops: for example, members 12 with
            // a 5-entry list lacking the user becomes 11.
            if (model != null && model.memberList != null &&
                model.memberList!!.size > 0
            ) {
                if (SitesDashBoardAboutFragment.containsCurrentUser(model.memberList!!)) {
                    val listSize = model.memberList!!.size
                    var i = 0
                    // Removes only the first entry whose peopleId matches the current user's id,
                    // ignoring case, and lowers members once. The break right after removal stops
                    // the loop before the stale listSize bound can run past the shortened list.
                    while (i < listSize) {
                        val peopleId = model.memberList!![i].peopleId
                        if (peopleId.equals(AppConfig.getPeopleId(), ignoreCase = true)) {
                            model.memberList!!.removeAt(i)
                            model.members = model.members - 1
                            break
                        }
                        i++
                    }
                } else model.members = model.members - 1
            }
            // Called even when model is null, passing the value unchanged.
            fragment.updateMemberState(model)
            return
        }
        if (followUnfollowEvent.action.contains("redirectToRequestPage")) {
            // Opens the site request screen for the event's site, then finishes the hosting
            // activity, so the about screen is left; hostActivity is asserted non-null here.
            fragment.hostActivity!!.startActivity(
                Intent(fragment.hostActivity, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("siteId", followUnfollowEvent.siteId)
                    .putExtra("title", "")
                    .putExtra("landTo", "0")
            )
            fragment.requireActivity().finish()
        } else {
            // Only flags the request and shows the requested marker; the follow button and member
            // list are not touched.
            if (followUnfollowEvent.action.contains("requestmember") && fragment.membershipData != null) {
                fragment.currentContentModel().isAccessRequested = true
                ViewUtils.show(fragment.binding.membershipRequested)
                return
            }
            // Shows the button with the leave label, styled through showFollowState, and hides the
            // requested marker; the cached member list is left unchanged.
            if (followUnfollowEvent.action.contains("becomemember") && fragment.membershipData != null) {
                fragment.currentContentModel().isMember = true
                ViewUtils.show(fragment.binding.btnFollow)
                fragment.binding.btnFollow.text =
                    fragment.requireContext().getString(R.string.msg_self_leave)
                fragment.viewModel?.showFollowState(
                    fragment.binding.btnFollow,
                    fragment.requireContext(),
                    "site_about"
                )
                ViewUtils.hide(fragment.binding.membershipRequested)
            }
        }
    }
}

/*
 * Applies membership status events for the fragment's site to its cached model and to the about
 * screen's join, follow and pending-request views. The status string selects the branch. Leaving,
 * when fragment.site is set, clears the flags and adjusts fragment.siteDetail before
 * fragment.setMemberDetail redraws the members. Requesting and joining set flags through
 * fragment.currentSite() and swap the visible controls, and the redirect opens the request page.
 * Nothing happens unless fragment.isAdded is true.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.content.Intent
import com.oblalin.aurora.commons.utils.SharedInstanceType
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import events.ContentStatusEvent
import people.Member
import app.prefs.UserPrefs
import site.SiteDetail
import views.ViewUtils

/**
 * Reacts to membership actions for this site. Actions are matched with the event's status, and any other
 * action does nothing.
 */
class ContentStatusEventObserver(
    private val fragment: SitesDashBoardAboutFragment
) : (ContentStatusEvent) -> Unit {
    override fun invoke(event: ContentStatusEvent) {
        if (event.siteId == fragment.siteId && fragment.isAdded) {
            val update = event.status
            // Leaving changes nothing while fragment.site is null. Otherwise the member, manager
            // and follower flags are all cleared, join is shown again and the follow button is
            // relabelled, and then the view model recomputes the membership controls.
            if (update.equals("leavesite")) {
                if (fragment.site != null) {
                    fragment.currentSite().setMember(false)
                    fragment.currentSite().setManager(false)
                    fragment.currentSite().setFollower(false)
                    ViewUtils.show(fragment.joinButton)
                    fragment.binding.btnFollow.text = fragment.hostActivity?.getString(2131953363)
                    if (fragment.hostActivity != null && fragment.siteViewModel != null) {
                        fragment.siteViewModel!!.updateMembershipState(
                            fragment.binding.membershipRequested,
                            fragment.binding.btnFollow,
                            fragment.hostActivity!!,
                            fragment.currentSite(),
                            "site_about",
                            SharedInstanceType.modeOne
                        )
                    }
                    SiteDetail()
                    // With a non-empty member list the count drops by one whether or not the
                    // current user is in it, but the list loses an entry only when they are.
                    // Example: a count of 10 and a list of 3 holding the user give 9 and 2
                    // entries, while a list without the user gives 9 and 3. A null detail or an
                    // empty list leaves both unchanged.
                    if (fragment.siteDetail != null && fragment.siteDetail!!.getMemberList() != null && fragment.siteDetail!!.getMemberList().size > 0) {
                        if (SitesDashBoardAboutFragment.Companion.containsCurrentUser(
                                fragment.siteDetail!!.getMemberList()
                            )
                        ) {
                            var l = 0
                            val size = fragment.siteDetail!!.getMemberList().size
                            // Matches peopleId against UserPrefs.getPeopleId() ignoring case.
                            // Breaking right after removeAt removes at most one entry, and it
                            // stops the loop before the shrunken list is read past its end using
                            // the size taken before the loop.
                            while (l < size) {
                                if ((fragment.siteDetail!!.getMemberList()
                                        .get(l) as Member).peopleId.equals(
                                        UserPrefs.getPeopleId(), true
                                    )
                                ) {
                                    fragment.siteDetail!!.getMemberList().removeAt(l)
                                    fragment.siteDetail!!.setMembers(fragment.siteDetail!!.getMembers() - 1)
                                    break
                                }
                                l++
                            }
                        } else {
                            fragment.siteDetail!!.setMembers(fragment.siteDetail!!.getMembers() - 1)
                        }
                    }
                    // Runs whenever fragment.site is set, and hands over fragment.siteDetail even
                    // when it is null.
                    fragment.setMemberDetail(fragment.siteDetail)
                }
            } else if (update.equals("redirectToRequestPage")) {
                // Opens the request page for the same site, then finishes the activity returned by
                // fragment.requireActivity(). hostActivity must be non-null here.
                fragment.hostActivity!!.startActivity(
                    Intent(fragment.hostActivity, SiteDetailBase_Activity::class.java)
                        .putExtra("contentType", "SiteRequest")
                        .putExtra("siteId", event.siteId)
                        .putExtra("title", "")
                        .putExtra("landTo", "0")
                )
                fragment.requireActivity().finish()
            } else if (update.equals("requestmember")) {
                // A request only marks the user as follower and swaps join for the pending label;
                // btnFollow is left as it is.
                if (fragment.site != null) {
                    fragment.currentSite().setFollower(true)
                    ViewUtils.hide(fragment.joinButton)
                    ViewUtils.show(fragment.binding.membershipRequested)
                }
            } else if (update.equals("becomemember")) {
                if (fragment.site != null) {
                    fragment.currentSite().setFollower(true)
                    fragment.currentSite().setMember(true)
                    ViewUtils.hide(fragment.joinButton)
                    ViewUtils.show(fragment.binding.btnFollow)
                    // The label comes from fragment.context, so it is set to null when the context
                    // is gone, and the following style is skipped in that case.
                    fragment.binding.btnFollow.text = fragment.context?.getString(2131953911)
                    if (fragment.context != null && fragment.siteViewModel != null) {
                        fragment.siteViewModel!!.applyFollowingStyle(
                            fragment.binding.btnFollow,
                            fragment.context!!,
                            "site_about"
                        )
                    }
                    ViewUtils.hide(fragment.binding.membershipRequested)
                }
            }
        }
    }
}

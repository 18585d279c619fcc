/*
 * Reflects a follow or unfollow event for the fragment's site on the follow button and on the
 * cached follower list and count, then pushes the adjusted detail back through
 * fragment.setSiteDetail. Unlike the other event observers here, it checks only the site id and
 * not fragment.isAdded, so the data update runs whenever the ids match. Both the button path and
 * the data path branch on the same inverted status.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import events.FavouriteEvent
import people.Member
import app.prefs.UserPrefs
import site.SiteDetail

class FavouriteEventObserver(
    private val fragment: SitesDashBoardAboutFragment
) : (FavouriteEvent) -> Unit {
    override fun invoke(event: FavouriteEvent) {
        if (event.siteId == fragment.siteId) {
            // update is the negation of event.status. A status of false takes the branch that uses
            // the first label resource and applyFollowingStyle and adds the current user; a status
            // of true takes the other branch.
            val update = !event.status
            // The button changes only when fragment.activity is non-null. The follower data below is
            // adjusted either way.
            if (fragment.activity != null) {
                if (update) {
                    fragment.binding.btnFollow.text = fragment.getString(2131953924)

                    fragment.binding.btnFollow.setTextColor(UserPrefs.getBrandColorValue())

                    if (fragment.context != null && fragment.siteViewModel != null) {
                        fragment.siteViewModel!!.applyFollowingStyle(
                            fragment.binding.btnFollow,
                            fragment.context!!, "site_about",
                        )
                    }
                } else {
                    fragment.binding.btnFollow.text = fragment.getString(2131953363)
                    fragment.binding.btnFollow.setTextColor(UserPrefs.getBrandColorValue())

                    if (fragment.context != null && fragment.siteViewModel != null) {
                        fragment.siteViewModel!!.applyFollowStyle(
                            fragment.binding.btnFollow,
                            fragment.context!!,
                            "site_about"
                        )
                    }
                }
            }
            SiteDetail()
            // si and fragment.siteDetail are the same reference, so changes made through either
            // name land on the object handed to setSiteDetail, null included.
            val si = fragment.siteDetail
            if (update) {
                run {
                    if (fragment.siteDetail != null && fragment.siteDetail!!.getFollowerList() != null) {
                        // Adds the current user only when the follower list is empty or lacks
                        // them, so a repeated event does not add them twice. Example: a count of 4
                        // and a list without the user give a count of 5 with the user at index 0.
                        // If the user is already listed, nothing changes.
                        if (fragment.siteDetail!!.getFollowerList()
                                .size == 0 || !SitesDashBoardAboutFragment.Companion.containsCurrentUser(
                                fragment.siteDetail!!.getFollowerList()
                            )
                        ) {
                        } else {
                            return@run null
                        }
                        // Built from UserPrefs and inserted at index 0, so the current user leads
                        // the list.
                        val follower = Member()
                        follower.img = UserPrefs.getSmallPhotoUrl()
                        follower.peopleId = UserPrefs.getPeopleId()
                        follower.name = UserPrefs.getUserName()
                        si!!.setFollowerCount(si!!.getFollowerCount() + 1)
                        si!!.getFollowerList().add(0, follower)
                    }
                    return@run null
                }
            } else {
                run {
                    if (fragment.siteDetail != null && fragment.siteDetail!!.getFollowerList() != null && fragment.siteDetail!!.getFollowerList().size > 0) {
                        // Removal follows the same rule as leaving a site. The count drops by one
                        // for any non-empty list, and the first entry whose peopleId matches
                        // ignoring case is removed when present.
                        if (SitesDashBoardAboutFragment.Companion.containsCurrentUser(
                                fragment.siteDetail!!.getFollowerList()
                            )
                        ) {
                            var k = 0
                            val size = fragment.siteDetail!!.getFollowerList().size
                            while (k < size) {
                                if ((fragment.siteDetail!!.getFollowerList()
                                        .get(k) as Member).peopleId
                                        .equals(UserPrefs.getPeopleId(), ignoreCase = true)
                                ) {
                                    si!!.getFollowerList().removeAt(k)
                                    fragment.siteDetail!!.setFollowerCount(
                                        fragment.siteDetail!!.getFollowerCount() - 1
                                    )
                                    break
                                }
                                k++
                            }
                        } else {
                            fragment.siteDetail!!.setFollowerCount(
                                fragment.siteDetail!!.getFollowerCount() - 1
                            )
                        }
                    }
                    null
                }
            }
            fragment.setSiteDetail(si)
        }
    }
}

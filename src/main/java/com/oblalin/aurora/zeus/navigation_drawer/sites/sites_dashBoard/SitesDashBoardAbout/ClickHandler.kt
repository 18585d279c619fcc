package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity

/**
 * Taps on the site about screen: 0 the menu (opens the member list panel), 1 share (the site's
 * link), 2 join (sends a join, or a membership request for a private site), 3 the owner's name
 * (the member list), 4 view all members, 5 the follow button (a member leaves; otherwise follow or
 * unfollow by the site's state), 6 the favourite icon (favourite or unfavourite by its tag), 7 the
 * icon that a site's owner and managers see (the site's membership requests).
 */
class ClickHandler(
    private val fragment: SitesDashBoardAboutFragment,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val site = fragment.site ?: return
        when (which) {
            1 -> fragment.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, site.getTitle())
                        .putExtra(Intent.EXTRA_TEXT, site.url ?: site.getTitle()),
                    site.getTitle()
                )
            )
            2 -> fragment.siteViewModel?.changeMembership(fragment.siteId, if ("private".equals(site.getAccess(), true)) "request" else "join")
            5 -> if (site.isMember) fragment.siteViewModel?.changeMembership(fragment.siteId, "leave") else {
                fragment.siteViewModel?.changeMembership(fragment.siteId, if (site.isFollower) "unfollow" else "follow")
                site.setFollower(!site.isFollower)
            }
            6 -> fragment.siteViewModel?.changeMembership(fragment.siteId, if (view.tag == "enabled") "unfavourite" else "favourite")
            7 -> fragment.startActivity(
                Intent(fragment.context, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteApprovReject")
                    .putExtra("siteId", fragment.siteId)
            )
            else -> {
                val root = fragment.view ?: return
                root.findViewById<RecyclerView>(2131363754)?.adapter = fragment.adapter
                root.findViewById<View>(2131363687)?.visibility = View.VISIBLE
            }
        }
    }
}

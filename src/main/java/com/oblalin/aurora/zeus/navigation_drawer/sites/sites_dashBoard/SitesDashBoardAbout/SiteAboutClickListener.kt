package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SiteMemberAdapter
import site.SiteDetail

/**
 * A tap on the member (0 avatars, 1 header) or follower (2 avatars, 3 header) row: the page's
 * list panel opens with everyone of that row.
 */
class SiteAboutClickListener(
    private val fragment: SitesDashBoardAboutFragment,
    private val siteDetail: SiteDetail,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val root = fragment.view ?: return
        val members = which < 2
        val list = ArrayList(if (members) siteDetail.memberList else siteDetail.followerList)
        root.findViewById<RecyclerView>(2131363754)?.adapter =
            SiteMemberAdapter(if (members) 1 else 2, fragment.activity, list)
        root.findViewById<View>(2131363687)?.visibility = View.VISIBLE
    }
}

/*
 * Rebuilds fragment.followers from the members LiveData and sizes the member section to it. The
 * adapter shows at most three entries, and the view-more controls appear only beyond three.
 * Example: five members give a limit of 3 with view-more visible, while two give a limit of 2 with
 * it hidden.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.view.View
import people.Member

class MemberListObserver(
    private val fragment: SitesDashBoardAboutFragment
) : (List<Member>?) -> Unit {
    override fun invoke(response: List<Member>?) {
        fragment.followers!!.clear()
        // A null or empty response skips setItemLimit, so the adapter keeps its earlier limit
        // while the section is hidden.
        if (response != null && !response.isEmpty()) {
            run {
                var i = 0
                val size = response.size
                while (i < size) {
                    run { fragment.followers!!.add(response.get(i)) }
                    i = i + 1
                }
            }
            if (fragment.followers!!.size > 3) {
                fragment.adapter!!.setItemLimit(3)
            } else {
                fragment.adapter!!.setItemLimit(fragment.followers!!.size)
            }
        }
        fragment.adapter!!.notifyDataSetChanged()
        if (fragment.followers!!.size > 0) {
            fragment.memberSectionView!!.visibility = View.VISIBLE
        } else {
            fragment.memberSectionView!!.visibility = View.GONE
        }
        if (fragment.followers!!.size <= 3) {
            fragment.viewMoreContainer!!.visibility = View.GONE
            fragment.viewMoreLabel!!.visibility = View.GONE
        } else {
            fragment.viewMoreContainer!!.visibility = View.VISIBLE
            fragment.viewMoreLabel!!.visibility = View.VISIBLE
        }
        fragment.viewAllMembersView!!.setOnClickListener(ClickHandler(fragment, 4))
    }
}

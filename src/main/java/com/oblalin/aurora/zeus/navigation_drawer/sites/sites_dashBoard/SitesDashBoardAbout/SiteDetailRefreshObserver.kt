/*
 * Forwards each emission from the follow LiveData, null included, to fragment.setMemberDetail.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import site.SiteDetail

class SiteDetailRefreshObserver(
    private val fragment: SitesDashBoardAboutFragment
) : (SiteDetail?) -> Unit {
    override fun invoke(response: SiteDetail?) {
        fragment.setMemberDetail(response)
    }
}

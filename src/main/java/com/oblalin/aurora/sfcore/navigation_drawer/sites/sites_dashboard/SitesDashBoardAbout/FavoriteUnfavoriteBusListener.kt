/*
 * Handles a content-toggle event for the site the fragment shows and redraws its favorite icon to
 * match. Events for other content ids, or events that arrive before the fragment is ready, are
 * ignored. Otherwise the background is cleared, then set to the solid icon with tag "enabled" or
 * the outline icon with tag "disabled".
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.utils.AppUtils
import events.ContentToggleEvent

class FavoriteUnfavoriteBusListener(private val fragment: SitesDashBoardAboutFragment) :
    (ContentToggleEvent) -> Unit {
    override fun invoke(contentToggleEvent: ContentToggleEvent) {
        if (contentToggleEvent.contentId == fragment.siteId) {
            val enabled = contentToggleEvent.isEnabled
            if (!fragment.isFragmentReady) {
                return
            }
            AppUtils.applyIconTint(R.drawable.ic_favorite_outline_24_core, fragment.context)
            // Clears the previous drawable before the matching one is applied below.
            fragment.favoriteView!!.setBackgroundResource(0)
            if (enabled) {
                fragment.favoriteView!!.tag = "enabled"
                fragment.favoriteView!!.setBackgroundResource(R.drawable.ic_favorite_solid_24_core)
            } else {
                fragment.favoriteView!!.tag = "disabled"
                AppUtils.applyIconTint(R.drawable.ic_favorite_outline_24_core, fragment.context)
                fragment.favoriteView!!.setBackgroundResource(R.drawable.ic_favorite_outline_24_core)
            }
        }
    }
}

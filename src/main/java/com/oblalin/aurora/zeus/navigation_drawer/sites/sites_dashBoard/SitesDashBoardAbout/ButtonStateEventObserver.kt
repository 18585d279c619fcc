/*
 * Keeps the about screen's favourite view in step with button-state events for the fragment's
 * site. The event's enabled flag picks the view's tag string and one of two background resources,
 * matching how SiteAboutObserver sets the same view when the site loads.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import com.oblalin.aurora.zeus.utils.AppUtils
import events.ButtonStateEvent

class ButtonStateEventObserver(
    private val fragment: SitesDashBoardAboutFragment
) : (ButtonStateEvent) -> Unit {
    override fun invoke(event: ButtonStateEvent) {
        // Events for other sites are ignored, and so is any event arriving while fragment.isAdded is
        // false.
        if (event.siteId == fragment.siteId && fragment.isAdded) {
            val enabled = event.enabled
            AppUtils.tintWithBrandColor(2131231051, fragment.context)
            // Clears the background before either branch sets its own resource.
            fragment.favouriteView!!.setBackgroundResource(0)
            if (enabled) {
                fragment.favouriteView!!.tag = "enabled"
                fragment.favouriteView!!.setBackgroundResource(2131231047)
            } else {
                fragment.favouriteView!!.tag = "disabled"
                AppUtils.tintWithBrandColor(2131231051, fragment.context)
                fragment.favouriteView!!.setBackgroundResource(2131231051)
            }
        }
    }
}

package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems

/** The site content list's callbacks. */
class SiteContentAdapter private constructor() {
    /** A tap on "Show all" of an event group (its header item). */
    interface OnShowAllClickListener {
        fun onShowAllClick(items: ListOfItems?)
    }
}

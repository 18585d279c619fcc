package com.oblalin.aurora.zeus.sitelisting.handlers

/** Clicks of the site listings: the "show all" of a section (its id and listing name). */
interface OnClickListenerSite {
    fun showAllClick(sectionId: Int, listingName: String)
}

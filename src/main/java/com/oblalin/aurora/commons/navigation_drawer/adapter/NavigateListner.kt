package com.oblalin.aurora.commons.navigation_drawer.adapter

/**
 * Receives the navigation drawer's clicks: a footer entry by its name, a menu entry by its icon
 * resource id, and the profile header.
 */
interface NavigateListner {
    fun itemClicked(name: String)
    fun navigationItemClicked(resId: Int)
    /** dashboard is true when the dashboard link under the name was tapped. */
    fun profileClicked(dashboard: Boolean)
}

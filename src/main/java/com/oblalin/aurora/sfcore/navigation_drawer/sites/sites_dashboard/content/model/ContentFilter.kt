package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model

/**
 * One entry of the site content filters: a content tab ("Pages", "Events", "Albums"), a filter
 * group ("Published", "Author" ...) or one option of a group (name the key, title the shown text).
 */
class ContentFilter(
    var name: String? = null,
    var title: String? = null,
    var selected: Boolean = false,
    var label: String? = null,
    tabType: String? = null
) {
    /** The tab or group this entry belongs to; a tab or group is its own type. */
    var tabType: String? = tabType ?: name

    /** Also the id of an author or page category option as the server sends it. */
    var id: String? = null

    override fun toString(): String = title ?: name ?: ""
}

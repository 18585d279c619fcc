package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

/** The filter strip of each content tab and the options of the fixed filter groups. */
object SiteFilterConstants {
    @JvmField val pagesTabFilters = listOf("Pages", "Page type", "Page category", "Author", "Published", "Events", "Albums")
    @JvmField val albumsTabFilters = listOf("Albums", "Author", "Published", "Pages", "Events")
    @JvmField val eventsTabFilters = listOf("Events", "Event date", "Author", "Published", "Pages", "Albums")
    @JvmField val publishedOptions = listOf("Anytime", "Past 24 hours", "Past week", "Past month", "Past year")
    @JvmField val eventDateOptions = listOf("Future", "Past")
    @JvmField val pageTypeOptions = listOf("All types", "News", "Knowledge")
}

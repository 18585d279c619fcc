package com.oblalin.aurora.zeus.home.model.site

/** A site tile of a site category: its name and id. */
data class SiteItem(
    var siteId: String? = null,
    var name: String? = null,
)

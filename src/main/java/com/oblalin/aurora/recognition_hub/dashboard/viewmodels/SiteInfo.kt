package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

/** A site that a recognition can be shared to, as the site picker lists it. */
data class SiteInfo(
    var siteId: String? = null,
    var name: String? = null,
    var isSelected: Boolean = false,
)

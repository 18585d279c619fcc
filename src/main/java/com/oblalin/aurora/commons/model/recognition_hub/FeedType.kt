package com.oblalin.aurora.commons.model.recognition_hub

/**
 * A place a recognition post can be shared to: the home feed, or a site's feed (siteId and
 * siteName once a site is chosen; isOpenSiteFlow when choosing it opens the site search).
 */
class FeedType(
    var feedType: String? = null,
    var isHomeFeed: Boolean = false,
    var siteId: String? = null,
    var siteName: String? = null,
    var isOpenSiteFlow: Boolean = false,
    var isSelected: Boolean = false
)

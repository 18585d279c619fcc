package events

/** Posted when a site's favourite state changed. */
class ContentToggleEvent(
    var siteId: String? = null,
    var isFavorited: Boolean = false,
    var contentId: String? = null,
    var isEnabled: Boolean = false
)

package events

/** Posted when a content's action button changes state. */
class ButtonStateEvent(
    var siteId: String? = null,
    var sourceId: String? = null,
    var contentId: String? = null,
    var state: Int = 0,
    var enabled: Boolean = false
)

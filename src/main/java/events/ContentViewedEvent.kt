package events

/** Posted when a content was marked viewed (complete). */
class ContentViewedEvent(var contentId: String? = null)

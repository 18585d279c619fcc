package events

/** Posted when a content has been opened (read) or shown (seen). */
class ReadUnreadEvent(var contentId: String? = null)

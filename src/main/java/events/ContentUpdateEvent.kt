package events

/** Posted when an item was added to or removed from a content (its count changes by one). */
class ContentUpdateEvent(var contentId: String? = null, var isRemoved: Boolean = false)

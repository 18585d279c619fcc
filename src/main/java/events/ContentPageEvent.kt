package events

/** Posted when a content's page changed (liked, edited...): its id and whether it was liked. */
class ContentPageEvent(var contentId: String? = null, var liked: Boolean? = null)

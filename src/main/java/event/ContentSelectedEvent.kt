package event

/** Posted on the like bus when a content was liked or unliked: its id and the new state. */
class ContentSelectedEvent(var contentId: String? = null, var liked: Boolean? = null)

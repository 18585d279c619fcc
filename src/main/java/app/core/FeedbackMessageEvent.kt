package app.core

/** An in-app rating feedback message to be sent as help feedback. */
class FeedbackMessageEvent(var message: String? = null)

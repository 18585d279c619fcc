package app.events

/** Posted after the stored FeedbackEnabled flag changed; subscribers read the flag again. */
class FeedbackEnabledEvent

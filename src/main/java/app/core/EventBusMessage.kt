package app.core

/** A message on the app's event bus; shouldRefresh asks the screens that hear it to reload. */
data class EventBusMessage(val shouldRefresh: Boolean = false)

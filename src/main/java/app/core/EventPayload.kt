package app.core

/**
 * Event sent on EventBusD: a named action with an optional value.
 */
data class EventPayload(val action: String? = null, val data: Any? = null)

package app.core

/**
 * Event sent on EventPayloadBus: a named action with an optional value.
 */
data class EventPayload(val action: String? = null, val data: Any? = null)

package event

/**
 * A client event as the messaging analytics transport sends it.
 */
class EventData(val name: String? = null, val params: Map<String, Any?> = emptyMap())

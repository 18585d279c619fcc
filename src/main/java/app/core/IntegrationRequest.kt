package app.core

/**
 * Event posted on the app's dispatchers (EventDispatcher, EventDispatcherL): a profile or site link,
 * a script payload, an integration result or a media request. Each sender fills only its fields.
 */
class IntegrationRequest {
    var id: String? = null
    var isPeople: Boolean = false
    var isSite: Boolean = false
    var payload: String? = null
    var hasPayload: Boolean = false
    var enabled: Boolean = false
    @set:JvmName("setIsEnabled")
    var isEnabled: Boolean = false
    var isCompleted: Boolean = false
    var errorDesc: String? = null
    var value: String? = null
    var connect: Boolean = false
    var appName: String? = null
    var url: String? = null
    var type: String? = null
    var mediaType: String? = null
}

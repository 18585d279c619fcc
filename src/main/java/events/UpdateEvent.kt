package events

/** An event on the app's event bus asking a screen to update; [type] names what to update. */
class UpdateEvent {
    var type: String? = null
}

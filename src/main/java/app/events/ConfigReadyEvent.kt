package app.events

/** Posted once the user config has been applied. */
class ConfigReadyEvent {
    var ready: Boolean = false
}

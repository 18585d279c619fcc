package app.events

/** A setting changed: 0 brand colour, 101 home carousel, 102 site carousel. */
class SettingsChangedEvent {
    var type: Int = 0
}

package app.events

/** Asks the home screen to show (or drop) the dialog about the feed being turned off. */
class DialogEvent {
    var show: Boolean = false
    var feedOn: Boolean = false
}

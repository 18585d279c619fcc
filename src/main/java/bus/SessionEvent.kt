package bus

/** The session paused (app to background) or, with resumed set, resumed. */
class SessionEvent {
    var resumed: Boolean = false
}

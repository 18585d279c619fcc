package events

/** Asks the home screen to show its screenshot alert once. */
class DialogEvent(var triggered: Boolean = false, var handled: Boolean = false, var message: String? = null)

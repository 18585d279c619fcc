package events

/** Posted when the home screen's views are laid out. */
class ViewReadyEvent(var ready: Boolean = false)

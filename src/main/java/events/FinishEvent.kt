package events

/** Asks the home screen to close. */
class FinishEvent(var shouldFinish: Boolean = false)

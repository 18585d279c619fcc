package events

/** A screen's action, handled by its view model. */
interface Action

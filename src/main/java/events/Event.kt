package events

/** A screen's event, handled by its view model. */
interface Event

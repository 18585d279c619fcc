package events

/** A screen's effect, handled by its view model. */
interface Effect

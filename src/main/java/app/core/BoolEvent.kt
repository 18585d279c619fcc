package app.core

/**
 * One boolean state change published on the BoolSubjectHolder subject.
 */
data class BoolEvent(val value: Boolean)

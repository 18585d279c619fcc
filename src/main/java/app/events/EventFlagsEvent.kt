package app.events

/** Carries the event, feed and employee-advocacy switches from the latest config. */
class EventFlagsEvent {
    var eventOn: Boolean = false
    var feedOn: Boolean = false
    var employeeAdvocacyEnabled: Boolean = false
}

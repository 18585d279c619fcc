package events

/** The org's engage-hub, employee-advocacy and events feed settings. */
class FeedSettingsEvent {
    var engageHubSetting: Boolean = false
    var employeeAdvocacy: Boolean = false
    var eventFeedSetting: Boolean = false
}

package events

/** Asks screens to reload the user's data. */
class UserRefreshEvent {
    var isRefresh: Boolean = false
}

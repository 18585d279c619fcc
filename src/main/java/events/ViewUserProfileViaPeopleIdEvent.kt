package events

/** Asks the app to open the profile of the person with this people id. */
class ViewUserProfileViaPeopleIdEvent {
    var mPeopleId: String = ""
    /** Set when the tap came from the recognition activity list. */
    var fromActivityList: Boolean = false
}

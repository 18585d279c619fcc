package events

/** Posted when a content or site was favourited; favourite is the state before the toggle. */
class FavouriteEvent(
    var contentId: String? = null,
    var siteId: String? = null,
    var favourite: Boolean = false,
    var status: Boolean = false,
    /** A follow change: the person, and whether they were followed before the toggle. */
    var peopleId: String? = null,
    var isFollowing: Boolean = false
)

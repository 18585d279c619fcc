package events

/** Posted when the user followed or unfollowed a site; isFollowing is the state before the change. */
class FollowEvent(var siteId: String? = null, var isFollowing: Boolean = false)

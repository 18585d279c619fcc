package events

/** A person followed or unfollowed (isUnfollow) from a people list. */
class FollowUnfollowEvent {
    var personId: String? = null
    var isUnfollow: Boolean = false
}

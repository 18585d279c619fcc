package follow

/** A follow ("followUser") or unfollow ("unFollowUser") of a person. */
class FollowRequest {
    var peopleId: String? = null
    var action: String? = null
}

package peoplemodel

/** A person of a site's member, manager or follower list: people id, name and profile picture. */
class MemberItem {
    var peopleId: String? = null
    var name: String? = null
    var profileImg: String? = null
}

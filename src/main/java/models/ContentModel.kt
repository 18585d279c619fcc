package models

/** A site as the home list shows it, with the viewer's membership, follow and favourite state. */
open class ContentModel {
    var siteId: String? = null
    var title: String? = null
    var description: String? = null
    var access: String? = null
    var members = 0
    var isMember = false
    var isAccessRequested = false
    var follower = false
    var followerCount = 0
    var isFavorited = false

    // The site about page: its owner, managers, members and followers (first page of each) and their totals.
    var owner: peoplemodel.MemberItem? = null
    var managerList: MutableList<peoplemodel.MemberItem>? = null
    var memberList: MutableList<peoplemodel.MemberItem>? = null
    var followerList: MutableList<peoplemodel.MemberItem>? = null
    var memberCount = 0
    var managerCount = 0
}

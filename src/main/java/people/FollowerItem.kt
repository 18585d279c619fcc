package people

/** A follower row of the site about page: the same person record as the member lists hold. */
typealias FollowerItem = peoplemodel.MemberItem

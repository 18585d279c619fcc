package events

/** Posted after a membership action on a site (leavesite, requestmember, becomemember). */
class GroupActionEvent(var siteId: String? = null, var action: String = "")

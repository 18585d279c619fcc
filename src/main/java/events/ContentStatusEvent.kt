package events

/** Posted after a membership action changed a site's status (leavesite, requestmember, becomemember). */
class ContentStatusEvent(
    var siteId: String? = null,
    var sourceId: String? = null,
    var status: String = "",
    var action: String = ""
)

package site

/** A person's pending request to join a private site; a site manager approves or rejects it. */
data class SiteRequest(
    var requestId: String? = null,
    var siteId: String? = null,
    var peopleId: String? = null,
    var name: String? = null,
    var img: String? = null,
    var status: String? = null,
)

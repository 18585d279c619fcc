package links

/** A link inside a content's body: its kind (category, site, people) and target. */
class ContentLinkData(
    var type: String? = null,
    var id: String? = null,
    var title: String? = null,
    var name: String? = null,
    var userID: String? = null,
)

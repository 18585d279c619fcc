package app.feed.model

/**
 * A tile of a home or site page: its id, kind (type, variant, tileType), title, the items it lists,
 * and for a media tile its media.
 */
class FeedItem {
    var id: String? = null
    var type: String? = null
    var variant: String? = null
    var tileType: Int = 0
    var title: String = ""
    var items: List<Any?>? = null
    /** Which people a people tile lists (4: the site's managers). */
    var typeOfPeopleData: Int = 0
    var mediaData: FeedMediaData? = null
}

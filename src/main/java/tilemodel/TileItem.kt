package tilemodel

/**
 * A home-screen tile; its title is shown in the tile header, its items (up to four, people tiles
 * up to eight) in its body. variant and typeOfPeopleData say which people a people tile lists.
 */
class TileItem {
    var title: String = ""
    var items: List<Any>? = null
    var id: String? = null
    var type: String? = null
    var variant: String? = null
    var typeOfPeopleData = 0
    var tileType = 0
    var mediaData: MediaData? = null

    /** A media tile's image or video: its thumbnail, whether it is an image or a video, and the album (contentId) and item (mediaId) it shows. */
    class MediaData {
        var contentId: String? = null
        var mediaId: String? = null
        var imgThumb: String? = null
        var isImage: Boolean? = null
        var isVideoType = false
    }
}

package com.oblalin.aurora.zeus.model.ContentDetails

import java.io.Serializable

/** A content item's detail as the server returns it. */
class ContentDetail : Serializable {

    /** An image placed inside the content body: its file id and the full-size image URL. */
    data class ContentImage(
        val fileId: String? = null,
        val imgFullURL: String? = null,
        val link: String? = null,
    ) : Serializable

    var contentId: String? = null
    var title: String? = null
    var type: String? = null
    var language: String? = null

    /** A photo or video of an album: the photo's URLs, or the video's id, provider and status. */
    /** A content entry of a listing (an album): its id. */
    class ContentItem : Serializable {
        var id: String? = null
    }

    class AlbumItem : Serializable {
        var fileId: String? = null
        var img: String? = null
        var imgFullURL: String? = null
        var thumbnailImg: String? = null
        var isVideo: Boolean = false
        var videoId: String? = null
        var videoProvider: String? = null
        var videoStatus: Int = 0
        var createdAt: String? = null
    }

    /** An organiser of an event: id, name and photo. */
    class ListOfOrganizer : Serializable {
        var peopleId: String? = null
        var name: String? = null
        var img: String? = null
    }

    /** The site a content belongs to. */
    class Site : Serializable {
        private var siteId: String? = null
        private var name: String? = null
        fun getSiteId(): String? = siteId
        fun getName(): String? = name
    }

    /** A content's category. */
    class Category : Serializable {
        var id: String? = null
        var name: String? = null
    }

    /** The user's answer to an event: "y", "n" or "m". */
    class Rsvp : Serializable {
        var respondedWith: String? = null
    }

    /** A content's detail as the server returns it (zeus event detail). */
    class ContentDetailData : Serializable {
        private var contentId: String? = null
        private var title: String? = null
        private var body: String? = null
        private var type: String? = null
        private var language: String? = null
        private var isLiked: Boolean = false
        private var isFavorited: Boolean = false
        private var likeCount: Int = 0
        private var postCount: Int = 0
        private var site: Site? = null
        private var rsvp: Rsvp? = null
        var listOfOrganizers: List<ListOfOrganizer>? = null
        /** Where the event takes place, and the people attending it. */
        var location: String? = null
        var attendees: List<ListOfOrganizer>? = null
        /** The event's category (id, name) and its author, linked from its header. */
        var category: Category? = null
        var authoredBy: ListOfOrganizer? = null

        fun getContentId(): String? = contentId
        fun getTitle(): String? = title
        fun getBody(): String? = body
        fun getType(): String? = type
        fun getLanguage(): String? = language
        fun getIsLiked(): Boolean = isLiked
        fun getIsFavorited(): Boolean = isFavorited
        fun getLikeCount(): Int = likeCount
        fun getPostCount(): Int = postCount
        fun getSite(): Site? = site
        fun getRsvp(): Rsvp? = rsvp
        fun setRsvp(value: Rsvp?) {
            rsvp = value
        }
    }
}

package com.oblalin.aurora.commons.model.common_models

import com.oblalin.aurora.commons.model.people.PeopleItem

/** A generic result item: a recognition with its recipients, or an answer citation. */
class ListOfItem {
    var id: String? = null
    var title: String? = null
    var name: String? = null
    var url: String? = null
    /** The attached file's fields (feed attachments). */
    @get:JvmName("getIsImage") var isImage: Boolean = false
    var thumbnailImg: String? = null
    var type: String? = null
    var size: Long = 0
    var uniqueId: String? = null
    /** A file listing row (files screens and attachments): its kind, thumbnail, document id, extension and flags. */
    var postType: String? = null
    var imgTHUMB240BY180URL: String? = null
    var contentDocumentId: String? = null
    var fileExtension: String? = null
    var isDir: Boolean = false
    @get:JvmName("getIsFolder") var isFolder: Int = 0
    var isError: Boolean = false
    var recognitionAwardedTo: List<PeopleItem?>? = null
    /** The content a feed listing card shows (event, album, page or blog post). */
    var postedOn: com.oblalin.aurora.commons.model.common_models.feed.PostedOn? = null
    /** The feed post's own fields: "postfailed" while a post could not be sent. */
    var postStatus: String? = null
    var isFavorited: Boolean? = null
    var authoredBy: com.oblalin.aurora.commons.model.feed.AuthoredBy? = null
    var moderationResult: ModerationResult? = null
    /** The feed post's attached files. */
    var listOfFiles: List<ListOfItem>? = null
    /** A mention suggestion: "people" or "sites", its image, a site's image file and whether it is private. */
    var listType: String? = null
    var img: String? = null
    var imgFile: com.oblalin.aurora.commons.mention.models.common.ImgFile? = null
    var isPrivate: Boolean? = null

    class ModerationResult {
        var moderationStatus: String? = null
    }
}

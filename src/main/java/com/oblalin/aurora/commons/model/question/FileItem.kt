package com.oblalin.aurora.commons.model.question

/** A file attached to a question, answer or feed post, as the API returns it. */
class FileItem {
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var context: String? = null
    var thumbnail: String? = null
    var thumbnailUrl: String? = null
    var attachmentType: String? = null
    var contentDocumentId: String? = null
    var fileExtension: String? = null
    var type: String? = null
    var isImage: Boolean = false
    var isVideo: Boolean = false
    var isAccessible: Boolean = true
}

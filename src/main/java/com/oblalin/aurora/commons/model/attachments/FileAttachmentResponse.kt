package com.oblalin.aurora.commons.model.attachments

/** A file attachment slot: its id and the URL the file is uploaded to. */
class FileAttachmentResponse {
    var id: String? = null
    var uploadUrl: String? = null
    var fileName: String? = null
}

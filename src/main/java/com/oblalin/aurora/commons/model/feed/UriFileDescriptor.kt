package com.oblalin.aurora.commons.model.feed

/** A picked file as the attachment upload reads it: name, size, extension and local path. */
class UriFileDescriptor {
    var fileName: String? = null
    var fileSize: Long = 0L
    var fileExtenstion: String? = null
    var filePath: String? = null
}

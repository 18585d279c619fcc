/*
 * Serializable holder of one feed file's ids, provider, flags and size. Every field is mutable
 * with a default, so an instance can start empty and be filled field by field.
 */
package com.oblalin.aurora.commons.model.common_models.feed

/** A file of a feed post. */
class ListOfFile : java.io.Serializable {
    var id: String? = null
    var fileId: String? = null
    var videoId: String? = null
    var provider: String? = null
    var context: String? = null
    var isAccessible: Boolean = false
    var isImage: Boolean = false
    var isVideo: Boolean = false
    var videoStatus: Int = 0
    var size: Long = 0
    var name: String? = null
    var title: String? = null
    var type: String? = null
    var fileExtension: String? = null
}
